/*
 * Stops players from throwing away the "My Mods" opener. A matching drop is cancelled, the dropped
 * entity is removed, slot 8 is cleared and ModBook hands the opener back.
 */
package com.zalrifen.events;

import com.zalrifen.Constants;
import com.zalrifen.misc.ModBook;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class PlayerDropItem implements Listener{

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
	public void onPlayerDropItem(PlayerDropItemEvent event){
		try{
			Player p = event.getPlayer();
			Item itemDrop = event.getItemDrop();

			if(itemDrop.getItemStack().hasItemMeta()
					&& itemDrop.getItemStack().getItemMeta().hasDisplayName()
					&& (itemDrop.getItemStack().getItemMeta().getDisplayName().equals("My Mods"))
					&& (itemDrop.getItemStack().getData().getItemType().equals(Constants.MOD_HOLDER_TYPE))){
				event.getItemDrop().remove();
				// Slot 8 is cleared before ModBook adds the opener again.
				p.getInventory().remove(8);
				event.setCancelled(true);
				ModBook.addModChestToPlayer(p);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
