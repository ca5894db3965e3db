/*
 * Shared constants for the plugin: the root folder for per-player scripts, the size, title and
 * fixed slot positions of the mod chest inventory, the item materials and lore lines used for mod,
 * texture and script items, and two string key prefixes.
 */
package com.zalrifen;

import org.bukkit.Material;

public class Constants {
	public static final String SCRIPT_PATH     = "scripts";

	//SHOULD BE A MULTIPLE OF 9
	public static final int CHEST_INV_SIZE        = 27;
	public static final String MOD_CHEST_TITLE    = "My Mods";
	public static final String NO_MODS_FOUND      = "No mods found.";
	/**
	 * Slot index inside the player's inventory where the mod holder item is placed.
	 */
	public static final int MOD_BOOK_POS          = 8;

	public static final String MOD_BOOK_NAME      = "My Mods";
	public static final Material MOD_HOLDER_TYPE  = Material.CHEST;
	public static final Material TEXTURE_ITEM_TYPE  = Material.PAINTING;
	public static final Material SCRIPT_BOOK_TYPE = Material.BOOK;
	public static final String[] MOD_LORE         = new String[] { "Right click to run this mod!" };
	public static final String[] TEXTURE_LORE         = new String[] { "Right click to apply this texture pack!" };

	public static final String ONE_CONNECT_CACHE_PREFIX = "mcname_to_token_";

	/**
	 * With a 27-slot chest (indexes 0 to 26), slots 25 and 26 are the last two, so reset and
	 * delete sit at the end of the bottom row.
	 */
	public static final int MOD_RESET_SLOT = 25;
	public static final int MOD_DELETE_SLOT = 26;
	
	public static final String TEXTURE_PACK_GCS_PREFIX = "texture_";
}
