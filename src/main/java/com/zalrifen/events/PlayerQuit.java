/*
 * Removes every script book item from a player's inventory as they quit.
 */
package com.zalrifen.events;

import com.zalrifen.Constants;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener{

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)	
	public void onPlayerQuit(PlayerQuitEvent event){
		event.getPlayer().getInventory().remove(Constants.SCRIPT_BOOK_TYPE);
	}
}
