package org.bukkit.material;

import org.bukkit.block.BlockFace;

/** Stand-in for the Bukkit 1.12 API: material that hangs on another block. */
public interface Attachable {
	void setFacingDirection(BlockFace face);
}
