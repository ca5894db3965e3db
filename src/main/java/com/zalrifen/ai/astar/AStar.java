/*
 * Searches for a shortest walking route with A*. getPath orders an open queue by steps taken plus
 * the horizontal distance still to go. It keeps the best step count found for each block in steps
 * and each block's predecessor in cameFrom, then rebuilds the route by following cameFrom back
 * from end once end leaves the queue. The constructor rejects an end that cannot be stood on, so
 * getPath starts from two standable blocks.
 */
package com.zalrifen.ai.astar;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * Finds a walking path between two blocks: each step goes to one of the four horizontal neighbours, on the same
 * level or one up or down, and never farther than range blocks from the start on any axis.
 */
public class AStar {
	/**
	 * Each direction is tried with a y change of -1, 0 and 1, which gives up to twelve neighbours
	 * per block; diagonal moves are never taken.
	 */
	private static final BlockFace[] DIRECTIONS = { BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST };

	private Block start;
	private Block end;
	private int range;

	public static class InvalidPathException extends Exception {
		public InvalidPathException(String message) {
			super(message);
		}
	}

	public AStar(Location start, Location end, int range) throws InvalidPathException {
		if (!isLocationWalkable(start) || !isLocationWalkable(end)) {
			throw new InvalidPathException("The start or the end of the path is not walkable.");
		}
		// Blocks, not locations, key the search maps, so the search relies on Block's equals and
		// hashCode to match the same position.
		this.start = start.getBlock();
		this.end = end.getBlock();
		this.range = range;
	}

	/**
	 * A location is walkable when its block and the one above are not solid, and the one below is.
	 */
	public static boolean isLocationWalkable(Location l) {
		Block b = l.getBlock();
		return !b.getType().isSolid() && !b.getRelative(BlockFace.UP).getType().isSolid()
				&& b.getRelative(BlockFace.DOWN).getType().isSolid();
	}

	/**
	 * The locations from start to end, both included; empty when there is no such path.
	 */
	public List<Location> getPath() {
		Map<Block, Block> cameFrom = new HashMap<Block, Block>();
		Map<Block, Integer> steps = new HashMap<Block, Integer>();
		// A cheaper route to a queued block adds a second entry instead of updating the first. The
		// stale entry is polled later and expands again using the cost now held in steps, which
		// changes nothing.
		PriorityQueue<SimpleEntry<Block, Integer>> open = new PriorityQueue<SimpleEntry<Block, Integer>>(
				Comparator.comparing(SimpleEntry<Block, Integer>::getValue));
		steps.put(start, 0);
		open.add(new SimpleEntry<Block, Integer>(start, distance(start, end)));

		while (!open.isEmpty()) {
			Block current = open.poll().getKey();
			if (current.equals(end)) {
				List<Location> path = new ArrayList<Location>();
				// Start never gets a parent, because no neighbour can beat its cost of 0, so the
				// walk back stops right after adding it.
				for (Block b = end; b != null; b = cameFrom.get(b)) {
					path.add(b.getLocation());
				}
				Collections.reverse(path);
				return path;
			}
			for (BlockFace face : DIRECTIONS) {
				for (int dy = -1; dy <= 1; dy++) {
					Block next = current.getRelative(face.getModX(), dy, face.getModZ());
					int cost = steps.get(current) + 1;
					if (withinRange(next) && (!steps.containsKey(next) || cost < steps.get(next))
							&& isLocationWalkable(next.getLocation())) {
						steps.put(next, cost);
						cameFrom.put(next, current);
						open.add(new SimpleEntry<Block, Integer>(next, cost + distance(next, end)));
					}
				}
			}
		}
		return new ArrayList<Location>();
	}

	/**
	 * The allowed area is a cube around start with its bounds included: with range 8 from x 202, x
	 * may run from 194 to 210.
	 */
	private boolean withinRange(Block b) {
		Location l = b.getLocation();
		Location s = start.getLocation();
		return Math.abs(l.getBlockX() - s.getBlockX()) <= range && Math.abs(l.getBlockY() - s.getBlockY()) <= range
				&& Math.abs(l.getBlockZ() - s.getBlockZ()) <= range;
	}

	/**
	 * Horizontal steps still needed at the least, so the search stays exact.
	 */
	private static int distance(Block a, Block b) {
		Location la = a.getLocation();
		Location lb = b.getLocation();
		return Math.abs(la.getBlockX() - lb.getBlockX()) + Math.abs(la.getBlockZ() - lb.getBlockZ());
	}
}
