package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Stand-in for the Bukkit 1.12 API: a command a player chats, before it runs. */
public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable {
	private String message;
	private boolean cancel;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() { return message; }

	public void setMessage(String command) { message = command; }

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
