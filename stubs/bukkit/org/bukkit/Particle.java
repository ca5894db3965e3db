package org.bukkit;

/** Stand-in for the Bukkit 1.12 API: some of its particles. */
public enum Particle {
	/**
	 * Other Bukkit names make valueOf throw here.
	 */
	EXPLOSION_NORMAL, FIREWORKS_SPARK, WATER_SPLASH, SMOKE_NORMAL, SPELL, NOTE, PORTAL, FLAME, LAVA, CLOUD, REDSTONE,
	SNOWBALL, HEART, VILLAGER_HAPPY
}
