package org.bukkit.command;

/** Stand-in for the Bukkit 1.12 API: a command as a plug-in's plugin.yml names it. */
public class Command {
	private final String name;

	public Command(String name) { this.name = name; }

	public String getName() { return name; }
}
