package org.bukkit.event.inventory;

/** Stand-in for the Bukkit 1.12 API. */
public enum ClickType {
	/**
	 * Only two click kinds here; Bukkit also has right, middle, number-key and others.
	 */
	LEFT, SHIFT_LEFT;

	public boolean isShiftClick() { return this == SHIFT_LEFT; }
}
