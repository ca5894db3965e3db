package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the Bukkit 1.12 API (stubs/bukkit): holds the one server. */
public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }

	/**
	 * Replaces any set server; Bukkit throws UnsupportedOperationException instead.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }

	public static BukkitScheduler getScheduler() { return server.getScheduler(); }

	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

	public static Logger getLogger() { return server.getLogger(); }
}
