/*
 * Keeps the "My Mods" menu and the item that opens it from being moved. In a view titled "My
 * Mods", two reserved slots either wipe the player's mods, packs and scripts folder or make the
 * player run a refresh script. Any click in the menu's top 27 slots is cancelled. Outside that
 * menu, only clicks on an item named "My Mods" are cancelled, so the opener stays in place.
 */
package com.zalrifen.events;

import com.zalrifen.Constants;
import com.zalrifen.net.ThoughtStemNetUtil;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class InventoryClick implements Listener{

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
	public void onInventoryClick(InventoryClickEvent event){
		try{
			Inventory inv = event.getInventory();
			if(inv.getTitle().equals("My Mods")){
				// The delete slot removes mods, then packs, then the scripts/<name>/ folder before
				// it empties and closes the view. The reset slot instead makes the player chat the
				// js refresh() command and closes the menu.
				if(event.getRawSlot() == Constants.MOD_DELETE_SLOT){
					ThoughtStemNetUtil.deleteModsFor(event.getWhoClicked().getName());
					ThoughtStemNetUtil.deletePacksFor(event.getWhoClicked().getName());
					File playerScriptDirectory = new File("scripts/" + event.getWhoClicked().getName() + "/");
					FileUtils.deleteDirectory(playerScriptDirectory);
					event.getInventory().clear();
					event.getWhoClicked().closeInventory();
				}else if(event.getRawSlot() == Constants.MOD_RESET_SLOT){
					((Player) event.getWhoClicked()).chat("/js refresh();");
					event.getWhoClicked().closeInventory();
					event.setCancelled(true);
				}
				
				if(event.getCurrentItem() != null
						&& event.getCurrentItem().hasItemMeta() 
						&& !event.getCurrentItem().getItemMeta().getDisplayName().equals("My Mods") 
						&& event.getAction().equals(InventoryAction.PICKUP_ALL)
						&& (event.getRawSlot() >= 0 && event.getRawSlot() <= 26)){
					// Raw slots 0 to 26 are the menu's own slots. All three branches do the same
					// thing, cancelling the click and putting the clicked item on the cursor, so
					// every click there is blocked whatever its action.
					event.setCancelled(true);
					event.setCursor(event.getCurrentItem());
				}else if(event.isShiftClick() && event.getCurrentItem() != null
						&& event.getCurrentItem().hasItemMeta() 
						&& !event.getCurrentItem().getItemMeta().getDisplayName().equals("My Mods") 
						&& event.getAction().equals(InventoryAction.MOVE_TO_OTHER_INVENTORY)
						&& (event.getRawSlot() >= 0 && event.getRawSlot() <= 26)){
						event.setCancelled(true);
						event.setCursor(event.getCurrentItem());
				}else if((event.getRawSlot() >= 0 && event.getRawSlot() <= 26)){
					event.setCancelled(true);
					event.setCursor(event.getCurrentItem());
				}
			}else{
				// Outside the menu, the opener item is pinned by cancelling any click on it.
				if(event.getCurrentItem() != null
						&& event.getCurrentItem().hasItemMeta() 
						&& event.getCurrentItem().getItemMeta().getDisplayName().equals("My Mods")){
					event.setCancelled(true);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
