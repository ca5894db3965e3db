package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Bukkit 1.12 API: a player's inventory, the item on its cursor and the inventory it has open. */
public class HumanEntity implements InventoryHolder {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private ItemStack cursor;

	public HumanEntity(String name) { this.name = name; }

	public String getName() { return name; }

	public PlayerInventory getInventory() { return inventory; }

	public ItemStack getItemOnCursor() { return cursor; }

	public void setItemOnCursor(ItemStack item) { cursor = item; }

	/** The open inventory on top, or the player's own when none is open. */
	public InventoryView getOpenInventory() {
		// With nothing open, the top here is the player's own inventory; in Bukkit it is the
		// crafting grid.
		return new InventoryView(openInventory == null ? inventory : openInventory, this);
	}

	public InventoryView openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println("[" + name + "] opened " + inventory);
		return getOpenInventory();
	}

	/** The item on the cursor goes back into the player's inventory. */
	public void closeInventory() {
		if (cursor != null) {
			inventory.addItem(cursor);
			cursor = null;
		}
		openInventory = null;
	}
}
