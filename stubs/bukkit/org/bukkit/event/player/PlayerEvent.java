package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit 1.12 API: an event of one player. */
public abstract class PlayerEvent extends Event {
	protected Player player;

	public PlayerEvent(Player who) { player = who; }

	public final Player getPlayer() { return player; }
}
