/*
 * Turns a freshly placed block to suit its surroundings, using legacy MaterialData read through
 * getNewData. Attachable blocks face away from a non-air horizontal neighbour, and gates check for
 * fences on opposite sides.
 */
package com.zalrifen.misc;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.material.Attachable;
import org.bukkit.material.Gate;

public class RotateBlock {

	public void orientProperly(Block b) {
		// Attach to the first horizontal neighbour that is not air.
		// Cannot support ceilings
		if (Material.getMaterial(b.getType().toString()).getNewData(b.getData()) instanceof Attachable) {
			System.out.println("Trying to orient properly.");
			// The state is a snapshot; changing its data affects the world only once update()
			// runs.
			BlockState providedBlock = b.getState();

			BlockFace[] blockFaces = new BlockFace[4];
			blockFaces[0] = BlockFace.EAST;
			blockFaces[1] = BlockFace.NORTH;
			blockFaces[2] = BlockFace.WEST;
			blockFaces[3] = BlockFace.SOUTH;

			// The order sets priority: a block with both an east and a north neighbour attaches to
			// the east one.
			for (BlockFace bf : blockFaces) {
				Block neighbour = providedBlock.getBlock().getRelative(bf);

				// A neighbour to the east gives facing WEST, so the block's back rests against
				// that neighbour.
				if (!(neighbour.getType() == Material.AIR)) {
					((Attachable) providedBlock.getData()).setFacingDirection(bf.getOppositeFace());
					providedBlock.update();
					System.out.println("Trying to update direction to : " + bf);
					break;
				}
			}
		}
		// gates placed between fences
		else if (Material.getMaterial(b.getType().toString()).getNewData(b.getData()) instanceof Gate) {
			System.out.println("Trying to orient gate properly.");
			BlockState providedBlock = b.getState();

			BlockFace[] blockFaces = new BlockFace[4];

			blockFaces[0] = BlockFace.EAST;
			blockFaces[1] = BlockFace.NORTH;
			blockFaces[2] = BlockFace.WEST;
			blockFaces[3] = BlockFace.SOUTH;

			// These are kept in the same east, north, west, south order, so indices 0 and 2 are
			// the east-west pair and 1 and 3 are the north-south pair.
			Block[] relativeBlocks = new Block[4];
			relativeBlocks[0] = (providedBlock.getBlock().getRelative(blockFaces[0]));
			relativeBlocks[1] = (providedBlock.getBlock().getRelative(blockFaces[1]));
			relativeBlocks[2] = (providedBlock.getBlock().getRelative(blockFaces[2]));
			relativeBlocks[3] = (providedBlock.getBlock().getRelative(blockFaces[3]));

			if (isFence(relativeBlocks[0]) && isFence(relativeBlocks[2])) {
			} else if (isFence(relativeBlocks[1])) {
				if (!isFence(relativeBlocks[3])) {

				}
			}
		}
	}

	public boolean isFence(Block b) {
		return (b.getType() == Material.FENCE || b.getType() == Material.NETHER_FENCE);
	}

}
