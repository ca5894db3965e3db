package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** Stand-in for the Bukkit 1.12 API: the inventory a player looks at. */
public class InventoryView {
	private final Inventory top;
	private final HumanEntity player;

	public InventoryView(Inventory top, HumanEntity player) {
		this.top = top;
		this.player = player;
	}

	public Inventory getTopInventory() { return top; }

	public HumanEntity getPlayer() { return player; }
}
