package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

/** Stand-in for the Bukkit 1.12 API: numbered slots of item stacks, with a title. */
public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() { return title; }

	public ItemStack getItem(int index) { return items[index]; }

	public void setItem(int index, ItemStack item) { items[index] = item; }

	/** Fills the first empty slots; what does not fit is returned by its index in the arguments. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			// Never merges into matching stacks here, since stacks have no amount; Bukkit tops up
			// similar stacks first.
			int slot = Arrays.asList(items).indexOf(null);
			if (slot < 0) {
				left.put(i, add[i]);
			} else {
				items[slot] = add[i];
			}
		}
		return left;
	}

	public int first(ItemStack item) {
		return item == null ? -1 : Arrays.asList(items).indexOf(item);
	}

	public void remove(Material material) { remove(material.getId()); }

	/** Removes every stack of the material with this 1.12 id. */
	public void remove(int materialId) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getType().getId() == materialId) {
				items[i] = null;
			}
		}
	}

	public void clear() { Arrays.fill(items, null); }

	public String toString() {
		Map<Integer, ItemStack> filled = new LinkedHashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				filled.put(i, items[i]);
			}
		}
		return "\"" + title + "\" " + filled;
	}
}
