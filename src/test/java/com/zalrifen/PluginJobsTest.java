/*
 * Checks the plug-in's server-wide behaviour through Stage's shared server. It covers the config
 * on enable, the mod chest restored by a 100-tick timer and on respawn or drop, books removed on
 * quit, the command filter, and /connected for players and the console.
 */
package com.zalrifen;

import static org.junit.Assert.*;

import com.zalrifen.net.ThoughtStemNetUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** Enabling, giving the mod chest, quitting, the command filter and /connected. */
public class PluginJobsTest {
	@Test
	public void enableWritesConfigOnceReadsItAndGivesTheChestEvery100Ticks() throws Exception {
		assertNotNull(Stage.server.getPluginManager().getPlugin("ThoughtStem"));
		File config = new File("plugins/ThoughtStem/config.yml");
		assertTrue(FileUtils.readFileToString(config, "UTF-8").contains("server_secret"));
		// Appending a marker and calling saveDefaultConfig again shows that an existing config.yml
		// is kept, not overwritten.
		FileUtils.writeStringToFile(config, "# edited\n", "UTF-8", true);
		ThoughtStem.PLUGIN.saveDefaultConfig();
		assertTrue(FileUtils.readFileToString(config, "UTF-8").endsWith("# edited\n"));
		assertEquals("local-server-secret", ThoughtStemNetUtil.server_secret);

		Player p = Stage.server.join("erin");
		p.getInventory().clear();
		// With slot 8 emptied, one 100-tick period must bring the chest back; the next period
		// shows that a slot holding something else is overwritten too.
		Stage.server.getScheduler().tick(100);
		assertEquals(Stage.MY_MODS, String.valueOf(p.getInventory().getItem(8)));
		p.getInventory().setItem(8, new ItemStack(Material.STONE));
		Stage.server.getScheduler().tick(100);
		assertEquals(Stage.MY_MODS, String.valueOf(p.getInventory().getItem(8)));
	}

	@Test
	public void respawnAndDroppingTheChestGiveItBack() {
		Player p = Stage.server.join("frank");
		p.getInventory().clear();
		// A respawn alone, with no ticks passing, must restore the chest.
		Stage.server.getPluginManager().callEvent(new PlayerRespawnEvent(p, p.getLocation(), false));
		assertEquals(Stage.MY_MODS, String.valueOf(p.getInventory().getItem(8)));
		p.getInventory().setHeldItemSlot(8);
		p.drop();
		assertEquals(Stage.MY_MODS, String.valueOf(p.getInventory().getItem(8)));
	}

	@Test
	public void quitRemovesEveryBook() {
		Player p = Stage.server.join("gina");
		p.getInventory().setItem(0, Stage.item(Material.BOOK, "gina.jump"));
		p.getInventory().setItem(20, Stage.item(Material.BOOK, "gina.run"));
		Stage.server.quit(p);
		// The books in slot 0 and in slot 20, which lies outside the hotbar, must both be gone; -1
		// means no BOOK appears in the inventory's text.
		assertEquals(-1, p.getInventory().toString().indexOf("BOOK"));
		assertFalse(p.isOnline());
	}

	@Test
	public void disallowedCommandDeopsKicksAndIsCancelledOthersPass() {
		Player p = Stage.server.join("hank");
		p.setOp(true);
		p.chat("/time set day");
		// An allowed command reaches the server; it lands in unknownCommands only because no
		// plug-in here owns /time.
		assertTrue(Stage.server.unknownCommands.contains("time set day"));
		p.chat("/op hank");
		assertFalse(p.isOp());
		assertFalse(p.isOnline());
		// /op removes the sender's op status, disconnects them and is cancelled before dispatch,
		// so it never reaches unknownCommands.
		assertFalse(Stage.server.unknownCommands.contains("op hank"));
		Player otto = Stage.server.join("otto");
		// Mixed case and a namespace prefix are still caught, and otto is kicked even though he
		// was never op.
		otto.chat("/Minecraft:OP otto");
		assertFalse(otto.isOnline());
	}

	@Test
	public void connectedAnswersPlayersAndRefusesTheConsole() {
		Player alice = Stage.server.join("alice");
		alice.chat("/connected");
		// alice is linked to an account in the web seed and bob is not, so they get the two
		// different answers.
		assertTrue(alice.sent.contains("You are connected as: alice_codes"));
		Player bob = Stage.server.join("bob");
		bob.chat("/connected");
		assertTrue(bob.sent.contains("You are not connected."));

		final List<String> told = new ArrayList<String>();
		CommandSender console = new CommandSender() {
			public String getName() { return "CONSOLE"; }

			public void sendMessage(String message) { told.add(message); }
		};
		// A sender that is not a player gets false and exactly one message back.
		assertFalse(Stage.server.dispatchCommand(console, "connected"));
		assertEquals("[You must run this as a player.]", told.toString());
	}
}
