package com.zalrifen.misc;

import com.zalrifen.Constants;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class ModBook {

	/**
	 * adds a book to the player's inventory that when right clicked will open
	 * the mod chest
	 */
	public static void addModChestToPlayer(Player p) {
		try {
			PlayerInventory pInv = p.getInventory();
			// checks to see if the mod book is already in their inventory,
			// update inventory, and return if it is
			if (pInv.getItem(Constants.MOD_BOOK_POS) != null) {
				// Slot 8 is the last hotbar slot. If it already holds an item named "My Mods" it
				// is kept, and any other item there is replaced.
				if ("My Mods".equalsIgnoreCase(pInv.getItem(Constants.MOD_BOOK_POS).getItemMeta().getDisplayName())) {
					p.updateInventory();
					return;
				}
			}

			// create the mod book
			ItemStack modBook = new ItemStack(Constants.MOD_HOLDER_TYPE);

			// get metadata and set name
			ItemMeta itemMeta = modBook.getItemMeta();
			itemMeta.setDisplayName("My Mods");
			modBook.setItemMeta(itemMeta);

			// add to inventory
			pInv.setItem(Constants.MOD_BOOK_POS, modBook);

			// update inventory
			p.updateInventory();
		} catch (Exception e) {
			// Failures are only printed, so the player can end up without the book.
			e.printStackTrace();
		}
	}

}
