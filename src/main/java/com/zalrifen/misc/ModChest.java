/*
 * Builds a new "My Mods" chest on every call: a script book for each file in the player's scripts
 * directory, a texture item for each pack from the remote lookup, then two control items in fixed
 * slots. Each pack's URL is also stored in TextureStorage so it can later be looked up by player
 * and pack name.
 */
package com.zalrifen.misc;

import com.zalrifen.Constants;
import com.zalrifen.net.ThoughtStemNetUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.json.simple.JSONObject;

public class ModChest {

	/**
	 * json-simple's JSONObject is a raw map, so copying it into the typed map is unchecked;
	 * nothing here verifies that keys and values are strings.
	 */
	@SuppressWarnings("unchecked")
	public static Inventory generateModChestInventory(Player player) {
		/**
		 * Get all files in the scripts directory for this player
		 */
		HashMap<String, String> packs = new HashMap<String, String>();

		// Pack name to URL; a failed request leaves it empty.
		JSONObject packJSON = ThoughtStemNetUtil.getPackJSONFor(player.getName());
		// Also null when the body is not a JSON object, since getPackJSONFor catches the parse or
		// cast failure.
		if (packJSON != null) {
			packs.putAll(packJSON);
		}

		File f = new File("scripts" + File.separator + player.getName());

		if (!f.exists()) {
		}

		if (f.listFiles() != null && f.listFiles().length == 0) {
		}

		/**
		 * Else if they have mods, read each and add a book to the inventory
		 */
		Inventory modInv = Bukkit.getServer().createInventory(player, Constants.CHEST_INV_SIZE, "My Mods");

		// listFiles is null when the path is missing or is not a directory, so such a player gets
		// no books.
		if (f.listFiles() != null) {
			if (f.listFiles().length > 0) {
				for (File modFile : f.listFiles()) {
					ItemStack modBook = new ItemStack(Constants.SCRIPT_BOOK_TYPE);

					ItemMeta itemMeta = modBook.getItemMeta();

					// The extension after the last dot is dropped, so 'jump.js' becomes 'jump'. A
					// file name with no dot is kept whole.
					String modName = modFile.getName().replaceFirst("\\.[^.]*$", "");

					String playerName = player.getName();
					// Only books get an 'a' in front of a name that starts with a digit: player
					// 7bob with jump.js gives a7bob.jump. Texture items below keep the plain name.
					if (Character.isDigit(playerName.charAt(0))) {
						playerName = "a" + playerName;
					}
					String fullNamespaceName = playerName + "." + modName;
					itemMeta.setDisplayName(fullNamespaceName);

					ArrayList<String> itemLore = new ArrayList<String>(Arrays.asList(Constants.MOD_LORE));

					itemMeta.setLore(itemLore);

					// Add to book
					modBook.setItemMeta(itemMeta);

					modInv.addItem(modBook);
				}
			}
		}

		if (packs.size() > 0) {
			for (Map.Entry<String, String> entry : packs.entrySet()) {
				String name = entry.getKey();
				String url = entry.getValue();

				ItemStack textureItem = new ItemStack(Constants.TEXTURE_ITEM_TYPE);
				ItemMeta itemMeta = textureItem.getItemMeta();

				itemMeta.setDisplayName(player.getName() + "." + name);

				ArrayList<String> itemLore = new ArrayList<String>(Arrays.asList(Constants.TEXTURE_LORE));

				itemMeta.setLore(itemLore);

				textureItem.setItemMeta(itemMeta);

				modInv.addItem(textureItem);

				// addTexture appends, so opening the chest again adds another entry for the same
				// pack.
				TextureStorage.addTexture(player.getName(), name, url);
			}
		}

		ItemStack deleteBlock = new ItemStack(Material.REDSTONE_BLOCK);

		ItemMeta im = deleteBlock.getItemMeta();

		im.setDisplayName("Clear mods");

		String[] lore = { "This won't delete your mods.", "It will only free up space", "You will need to go re-MOD",
				"in order for mods to appear!" };
		im.setLore(Arrays.asList(lore));

		deleteBlock.setItemMeta(im);

		// setItem overwrites whatever book or texture addItem placed in this slot, so the control
		// item always ends up here.
		modInv.setItem(Constants.MOD_DELETE_SLOT, deleteBlock);

		ItemStack resetBlock = new ItemStack(Material.REDSTONE_COMPARATOR);

		ItemMeta resetMeta = resetBlock.getItemMeta();

		resetMeta.setDisplayName("Clear Events and Intervals");

		String[] resetLore = { "This will clear registered intervals", "and events stopping them from running." };
		resetMeta.setLore(Arrays.asList(resetLore));

		resetBlock.setItemMeta(resetMeta);

		modInv.setItem(Constants.MOD_RESET_SLOT, resetBlock);

		return modInv;
	}

}
