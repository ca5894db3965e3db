/*
 * Calls the plug-in methods that scripts use, against the world of Stage's server. It covers block
 * orientation, tunes on the scheduler, A* pathfinding, schematic round trips, files and folders,
 * the shared data store and particles. Each test builds its blocks at its own coordinates so the
 * tests do not disturb one another.
 */
package com.zalrifen;

import static org.junit.Assert.*;

import com.zalrifen.ai.astar.AStar;
import com.zalrifen.music.Layer;
import com.zalrifen.music.Sequence;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Note;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.Test;

/** The public methods that scripts call on the plug-in. */
public class ScriptApiTest {
	/**
	 * JUnit makes a new instance for each test, so every test joins a fresh lena at spawn,
	 * replacing any earlier player of that name in the server's map.
	 */
	private final Player player = Stage.server.join("lena");
	private final ThoughtStem plugin = ThoughtStem.PLUGIN;
	private final World world = player.getLocation().getWorld();

	private Block set(int x, int y, int z, Material type) {
		Block b = world.getBlockAt(x, y, z);
		b.setType(type);
		return b;
	}

	@Test
	public void orientProperlyTurnsAnAttachableAwayFromItsNeighbour() {
		Block torch = set(100, 64, 100, Material.TORCH);
		// The starting value differs from the expected one, so the check below proves that
		// orientProperly rewrote it.
		torch.setData((byte) 5);
		set(99, 64, 100, Material.STONE);
		plugin.getBlockOrientationClass().orientProperly(torch);
		assertEquals(1, torch.getData());

		Block stone = set(100, 64, 101, Material.STONE);
		// Stone is not attachable, so its data must stay 0.
		plugin.getBlockOrientationClass().orientProperly(stone);
		assertEquals(0, stone.getData());
	}

	@Test
	public void tunePlaysOneLayerEveryTempoTicksThenStops() {
		Sequence sequence = plugin.newSequence(3);
		// -1 marks a rest: its layer gets no sound, so the tune has three layers but only two
		// notes.
		for (int i : new int[] { 1, -1, 5 }) {
			Layer layer = plugin.newLayer(1);
			if (i >= 0) {
				layer.addNoteSound(plugin.newNoteSound(new Note(i), Instrument.PIANO));
			}
			sequence.addLayer(layer);
		}
		player.sent.clear();
		plugin.newTunePlayer(plugin.newTune(sequence, 4), player).play();
		Stage.server.getScheduler().tick(1);
		assertEquals(Arrays.asList("note PIANO 1"), player.sent);
		// Eight ticks in, only the rest has followed the first note, so there is still just one
		// sound.
		Stage.server.getScheduler().tick(7);
		assertEquals(1, player.sent.size());
		Stage.server.getScheduler().tick(40);
		// Long past the end, exactly two sounds show that the task cancelled itself after the
		// third layer instead of repeating.
		assertEquals(Arrays.asList("note PIANO 1", "note PIANO 5"), player.sent);
	}

	@Test
	public void aStarWalksAroundAWallWithinRange() throws Exception {
		for (int x = 200; x <= 210; x++) {
			for (int z = 200; z <= 210; z++) {
				set(x, 63, z, Material.STONE);
			}
		}
		// The wall is two blocks high, and a step changes y by at most one, so the path cannot
		// climb it and must go round at z 209, just past its end.
		for (int z = 200; z <= 208; z++) {
			set(205, 64, z, Material.STONE);
			set(205, 65, z, Material.STONE);
		}
		set(208, 64, 202, Material.STONE);
		Location start = new Location(world, 202, 64, 202);
		Location end = new Location(world, 208, 65, 202);
		assertTrue(plugin.isLocationWalkable(start));
		assertFalse(plugin.isLocationWalkable(new Location(world, 202, 66, 202)));

		List<Location> path = plugin.newAStar(start, end, 8).getPath();
		// 6 steps in x, plus 7 steps out from z 202 to z 209 and 7 steps back, make 20; the climb
		// happens within a horizontal step and adds nothing.
		assertEquals(6 + 2 * 7, path.size() - 1);
		assertEquals(end.getBlock(), path.get(path.size() - 1).getBlock());
		for (Location step : path) {
			assertTrue(plugin.isLocationWalkable(step));
		}
		// With range 6, z can reach only 208, so the way round at z 209 is out of range and the
		// path is empty.
		assertTrue(plugin.newAStar(start, end, 6).getPath().isEmpty());
		try {
			// y 63 is the stone floor itself, so the start is not walkable and the constructor
			// throws.
			plugin.newAStar(new Location(world, 202, 63, 202), end, 8);
			fail();
		} catch (AStar.InvalidPathException expected) {
		}
	}

	@Test
	public void schematicRoundTripsThroughTheWebService() throws Exception {
		set(0, 64, 1, Material.STONE);
		set(0, 65, 1, Material.TORCH).setData((byte) 3);
		// The player stands on block 0, 64, 0, so the torch at 0, 65, 1 is saved with offsets 0,
		// 1, 1 and data 3.
		plugin.saveSchematic("shed", player);
		plugin.fetchSchematic("shed");
		String saved = plugin.readFrom("schems/shed.ltmschem");
		assertTrue(saved, saved.contains("\"x\":0") && saved.contains("\"type\":\"TORCH\"") && saved.contains("\"data\":3"));

		FileUtils.writeStringToFile(new File("x.ltmschem"), "", "UTF-8");
		// A name that climbs out of schems with .. must leave x.ltmschem in the working folder in
		// place.
		plugin.cleanupSchematic("../x");
		plugin.cleanupSchematic("shed");
		assertTrue(new File("x.ltmschem").exists());
		assertFalse(plugin.fileExists("schems/shed.ltmschem"));
	}

	@Test
	public void filesFoldersDataStoreAndParticles() throws Exception {
		plugin.prepareModFolderFor("lena");
		// A name that climbs out of scripts must not create a folder elsewhere.
		plugin.prepareModFolderFor("../elsewhere");
		assertTrue(new File("scripts/lena").isDirectory());
		assertFalse(new File("elsewhere").exists());
		FileUtils.writeStringToFile(new File("scripts/lena/a.js"), "x", "UTF-8");
		assertEquals(Arrays.asList("a.js"), Arrays.asList(plugin.listFiles("scripts/lena")));
		assertNull(plugin.listFiles("scripts/none"));
		assertEquals("", plugin.readFrom("scripts/none.js"));

		plugin.newDataStore().put("score", 3);
		// A value put through one newDataStore call is read through another, so the store that
		// scripts get is shared, not new on each call.
		assertEquals(3, plugin.newDataStore().get("score"));

		plugin.playParticle(player, "flame", player.getLocation());
		assertEquals("particle FLAME 1", player.sent.get(player.sent.size() - 1));
		try {
			// The name is upper-cased and has no Particle constant, so valueOf throws.
			plugin.playParticle(player, "no_such_particle", player.getLocation());
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
