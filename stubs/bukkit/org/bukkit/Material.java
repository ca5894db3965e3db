package org.bukkit;

import org.bukkit.material.Gate;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Torch;

/** Stand-in for the Bukkit 1.12 API: the materials this plug-in uses, with their 1.12 ids. */
public enum Material {
	AIR(0, false), STONE(1, true), TORCH(50, false), CHEST(54, true), FENCE(85, true), FENCE_GATE(107, true),
	NETHER_FENCE(113, true), REDSTONE_BLOCK(152, true), PAINTING(321, false), BOOK(340, false),
	REDSTONE_COMPARATOR(404, false);

	private final int id;
	private final boolean solid;

	Material(int id, boolean solid) {
		this.id = id;
		this.solid = solid;
	}

	public int getId() { return id; }

	public boolean isSolid() { return solid; }

	/**
	 * Unknown names throw here; Bukkit's getMaterial returns null.
	 */
	public static Material getMaterial(String name) { return valueOf(name); }

	public MaterialData getNewData(byte raw) {
		if (this == TORCH) {
			return new Torch(this, raw);
		}
		if (this == FENCE_GATE) {
			return new Gate(this, raw);
		}
		return new MaterialData(this, raw);
	}
}
