package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

/** Stand-in for the Bukkit 1.12 API: a torch, whose data value is where it faces: 1 east, 2 west, 3 south, 4 north, 5 up. */
public class Torch extends MaterialData implements Attachable {
	public Torch(Material type, byte data) { super(type, data); }

	public void setFacingDirection(BlockFace face) {
		switch (face) {
		case EAST:
			setData((byte) 1);
			break;
		case WEST:
			setData((byte) 2);
			break;
		case SOUTH:
			setData((byte) 3);
			break;
		case NORTH:
			setData((byte) 4);
			break;
		default:
			setData((byte) 5);
		}
	}
}
