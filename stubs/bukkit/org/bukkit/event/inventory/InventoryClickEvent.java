package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit 1.12 API: a click on a slot of the inventory a player looks at. */
public class InventoryClickEvent extends Event implements Cancellable {
	private final InventoryView view;
	private final int rawSlot;
	private final ClickType click;
	private final InventoryAction action;
	private boolean cancel;

	public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int slot, ClickType click,
			InventoryAction action) {
		this.view = view;
		this.rawSlot = slot;
		this.click = click;
		this.action = action;
	}

	/**
	 * Always the top inventory in this stub; Bukkit gives the inventory that was clicked, which
	 * may be the player's own below.
	 */
	public Inventory getInventory() { return view.getTopInventory(); }

	public HumanEntity getWhoClicked() { return view.getPlayer(); }

	public int getRawSlot() { return rawSlot; }

	public ItemStack getCurrentItem() { return view.getTopInventory().getItem(rawSlot); }

	public InventoryAction getAction() { return action; }

	public boolean isShiftClick() { return click.isShiftClick(); }

	public void setCursor(ItemStack stack) { view.getPlayer().setItemOnCursor(stack); }

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
