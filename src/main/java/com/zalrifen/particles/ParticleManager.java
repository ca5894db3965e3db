/*
 * Spawns one particle for a single player, upper-casing the name to find the enum constant, so
 * "flame" gives FLAME.
 */
package com.zalrifen.particles;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class ParticleManager {

	/**
	 * An unknown particle name throws IllegalArgumentException.
	 */
	public static void playParticle(Player p, String name, Location location) {
		p.spawnParticle(Particle.valueOf(name.toUpperCase()), location, 1);
	}
}
