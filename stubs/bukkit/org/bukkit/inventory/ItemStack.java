package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

/** Stand-in for the Bukkit 1.12 API: an item, with meta once some is set. Stacks of one type and name are equal. */
public class ItemStack {
	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type) { this.type = type; }

	public Material getType() { return type; }

	public MaterialData getData() { return type.getNewData((byte) 0); }

	public boolean hasItemMeta() { return meta != null; }

	/**
	 * Returns the stored meta itself, not a copy as Bukkit does.
	 */
	public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta; }

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta;
		return true;
	}

	public String toString() { return type + (meta == null ? "" : " " + meta); }

	public boolean equals(Object o) { return o instanceof ItemStack && toString().equals(o.toString()); }

	public int hashCode() { return toString().hashCode(); }
}
