package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** Stand-in for the Bukkit 1.12 API. */
public class PlayerRespawnEvent extends PlayerEvent {
	/**
	 * Drops respawnLocation and isBedSpawn, which Bukkit keeps and returns from getRespawnLocation
	 * and isBedSpawn.
	 */
	public PlayerRespawnEvent(Player respawnPlayer, Location respawnLocation, boolean isBedSpawn) { super(respawnPlayer); }
}
