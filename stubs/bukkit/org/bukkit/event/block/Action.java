package org.bukkit.event.block;

/** Stand-in for the Bukkit 1.12 API. */
public enum Action {
	/**
	 * Only this action here; Bukkit also has left clicks, block clicks and PHYSICAL.
	 */
	RIGHT_CLICK_AIR
}
