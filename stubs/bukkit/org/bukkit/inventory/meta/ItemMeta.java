package org.bukkit.inventory.meta;

import java.util.List;

/** Stand-in for the Bukkit 1.12 API: an item's name and lore. */
public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public boolean hasDisplayName() { return displayName != null; }

	public String getDisplayName() { return displayName; }

	public void setDisplayName(String name) { displayName = name; }

	public void setLore(List<String> lore) { this.lore = lore; }

	public String toString() { return "\"" + displayName + "\""; }
}
