package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for the Bukkit 1.12 API: one block of a world, its material and data value. */
public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() { return type; }

	/**
	 * Only records the material in this stub; Bukkit's setType also applies block physics.
	 */
	public void setType(Material type) { this.type = type; }

	public byte getData() { return data; }

	public void setData(byte data) { this.data = data; }

	public Location getLocation() { return new Location(world, x, y, z); }

	public Block getRelative(int modX, int modY, int modZ) { return world.getBlockAt(x + modX, y + modY, z + modZ); }

	public Block getRelative(BlockFace face) { return getRelative(face.getModX(), face.getModY(), face.getModZ()); }

	public BlockState getState() { return new BlockState(this); }
}
