package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit 1.12 API. */
public class PlayerJoinEvent extends PlayerEvent {
	public PlayerJoinEvent(Player playerJoined, String joinMessage) { super(playerJoined); }
}
