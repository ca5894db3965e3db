package org.bukkit.plugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit 1.12 API: a loaded plug-in. */
public interface Plugin {
	void onEnable();

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
