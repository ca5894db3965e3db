/*
 * Moves schematics between the world and the web service. fetchSchematic makes sure the schems
 * folder exists before asking ThoughtStemNetUtil to download. saveSchematic scans the cube around
 * the player, records every non-air block as JSON and uploads the array as one string.
 */
package com.zalrifen.schematic;

import com.zalrifen.net.ThoughtStemNetUtil;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class SchematicHandler {
	/**
	 * Blocks this far from the player's block on each axis are saved.
	 */
	private static final int RADIUS = 5;

	/**
	 * Downloads the schematic into schems/<name>.ltmschem.
	 */
	public static void fetchSchematic(String name) {
		File schemDir = new File("schems");
		if (!schemDir.exists()) {
			schemDir.mkdirs();
		}
		ThoughtStemNetUtil.fetchSchematic(name);
	}

	/**
	 * Uploads the non-air blocks around the player, each with its position relative to the player's block.
	 */
	@SuppressWarnings("unchecked")
	public static void saveSchematic(String name, Player player) {
		Block center = player.getLocation().getBlock();
		JSONArray blocks = new JSONArray();
		for (int x = -RADIUS; x <= RADIUS; x++) {
			for (int y = -RADIUS; y <= RADIUS; y++) {
				for (int z = -RADIUS; z <= RADIUS; z++) {
					// Offsets stay relative to the player's block, so a torch one block above and
					// one block south of it is stored as x 0, y 1, z 1.
					Block b = center.getRelative(x, y, z);
					if (b.getType() != Material.AIR) {
						JSONObject block = new JSONObject();
						block.put("x", x);
						block.put("y", y);
						block.put("z", z);
						block.put("type", b.getType().name());
						// The raw data byte travels with the type name, so per-block state
						// survives the round trip.
						block.put("data", b.getData());
						blocks.add(block);
					}
				}
			}
		}
		ThoughtStemNetUtil.createSchematic(name, blocks.toJSONString());
	}
}
