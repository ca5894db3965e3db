package org.bukkit.inventory;

/** Stand-in for the Bukkit 1.12 API. */
public interface InventoryHolder {
	Inventory getInventory();
}
