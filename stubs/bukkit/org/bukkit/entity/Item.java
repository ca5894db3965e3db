package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit 1.12 API: a dropped item; the stand-in's world holds no entities. */
public class Item {
	private final ItemStack itemStack;

	public Item(ItemStack itemStack) { this.itemStack = itemStack; }

	public ItemStack getItemStack() { return itemStack; }

	/**
	 * Does nothing in this stub; Bukkit removes the entity from the world.
	 */
	public void remove() {}
}
