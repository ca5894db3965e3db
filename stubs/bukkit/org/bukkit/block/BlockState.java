package org.bukkit.block;

import org.bukkit.material.MaterialData;

/** Stand-in for the Bukkit 1.12 API: a copy of a block's data, written back by update(). */
public class BlockState {
	private final Block block;
	private final MaterialData data;

	public BlockState(Block block) {
		this.block = block;
		this.data = block.getType().getNewData(block.getData());
	}

	public Block getBlock() { return block; }

	public MaterialData getData() { return data; }

	/**
	 * Always writes and returns true in this stub; Bukkit's update() fails when the block's type
	 * has changed.
	 */
	public boolean update() {
		block.setType(data.getItemType());
		block.setData(data.getData());
		return true;
	}
}
