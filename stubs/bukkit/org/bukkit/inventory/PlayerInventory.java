package org.bukkit.inventory;

/** Stand-in for the Bukkit 1.12 API: a player's 36 slots, 0 to 8 the hotbar, and the held one. */
public class PlayerInventory extends Inventory {
	private int heldItemSlot;

	public PlayerInventory() { super(36, "container.inventory"); }

	public int getHeldItemSlot() { return heldItemSlot; }

	public void setHeldItemSlot(int slot) { heldItemSlot = slot; }

	public ItemStack getItemInMainHand() { return getItem(heldItemSlot); }
}
