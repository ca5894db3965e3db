package org.bukkit.event.inventory;

/** Stand-in for the Bukkit 1.12 API. */
public enum InventoryType {
	/**
	 * Only CHEST here; Bukkit lists every container type.
	 */
	CHEST;

	public enum SlotType {
		CONTAINER
	}
}
