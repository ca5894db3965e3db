package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit 1.12 API: a player clicks with the item in hand. */
public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private final ItemStack item;
	private boolean cancel;

	public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock, BlockFace clickedFace) {
		super(who);
		this.item = item;
	}

	public boolean hasItem() { return item != null; }

	public ItemStack getItem() { return item; }

	/**
	 * Starts false in this stub; in Bukkit a click with no block starts cancelled.
	 */
	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
