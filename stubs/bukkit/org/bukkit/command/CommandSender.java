package org.bukkit.command;

/** Stand-in for the Bukkit 1.12 API: a player or the console. */
public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
