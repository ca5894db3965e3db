package org.bukkit.event.inventory;

/** Stand-in for the Bukkit 1.12 API. */
public enum InventoryAction {
	PICKUP_ALL, PLACE_ALL, MOVE_TO_OTHER_INVENTORY
}
