/*
 * Gives each player the "My Mods" opener again through ModBook when they respawn, so it is back
 * after death.
 */
package com.zalrifen.events;

import com.zalrifen.misc.ModBook;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawn implements Listener{

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)	
	public void onPlayerRespawn(PlayerRespawnEvent event){
		ModBook.addModChestToPlayer(event.getPlayer());
	}
}
