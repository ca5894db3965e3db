/*
 * Exercises the mod chest end to end through Stage's server. Joining writes the deployed mods to
 * disk, and the chest lists a book for each script and a painting for each pack. Its two control
 * slots run a refresh command or clear all of a player's data. Books and paintings, once used,
 * reach the command line or the player as a resource pack.
 */
package com.zalrifen;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** Joining, opening the chest, its clicks, running a mod and applying a texture pack. */
public class ModChestJobsTest {

	/**
	 * Slot 8 holds the chest item; using it opens the chest, which is then read back as the
	 * player's top inventory.
	 */
	private static Inventory openChest(Player p) {
		Stage.use(p, 8);
		return p.getOpenInventory().getTopInventory();
	}

	@Test
	public void joinWritesDeployedModsAndGivesTheChest() throws Exception {
		// firstPlayerOnline is static and earlier joins in other tests set it, so it is reset to
		// let alice count as first.
		ThoughtStem.firstPlayerOnline = "";
		Player alice = Stage.server.join("alice");
		assertEquals("alice", ThoughtStem.firstPlayerOnline);
		assertTrue(FileUtils.readFileToString(new File("scripts/alice/jump.js"), "UTF-8").contains("alice.jump = {"));
		assertEquals(Stage.MY_MODS, String.valueOf(alice.getInventory().getItem(8)));
		// A later player also gets the chest, so it is given on every join, not only the first.
		assertEquals(Stage.MY_MODS, String.valueOf(Stage.server.join("ivan").getInventory().getItem(8)));
	}

	@Test
	public void chestShowsBooksPacksAndControls() throws Exception {
		Inventory chest = openChest(Stage.server.join("alice"));
		assertEquals("My Mods", chest.getTitle());
		String shown = chest.toString();
		assertTrue(shown, shown.contains("BOOK \"alice.jump\"") && shown.contains("BOOK \"alice.first_mod\"")
				&& shown.contains("PAINTING \"alice.castle\""));
		// The controls sit in the last two slots of the chest, 25 and 26.
		assertEquals(Material.REDSTONE_COMPARATOR, chest.getItem(25).getType());
		assertEquals(Material.REDSTONE_BLOCK, chest.getItem(26).getType());

		Player digit = Stage.server.join("9lives");
		FileUtils.writeStringToFile(new File("scripts/9lives/hop.js"), "", "UTF-8");
		// A name that starts with a digit gets an "a" in front of the book name, so 9lives gives
		// a9lives, and the .js ending is dropped.
		assertEquals("BOOK \"a9lives.hop\"", String.valueOf(openChest(digit).getItem(0)));
		Player liam = Stage.server.join("liam");
		FileUtils.writeStringToFile(new File("scripts/liam/hop"), "", "UTF-8");
		// A file without .js is listed under its whole file name.
		assertEquals("BOOK \"liam.hop\"", String.valueOf(openChest(liam).getItem(0)));

		Player empty = Stage.server.join("jane");
		FileUtils.deleteDirectory(new File("scripts/jane"));
		// With the script folder gone, only the two controls remain.
		assertEquals("\"My Mods\" {25=REDSTONE_COMPARATOR \"Clear Events and Intervals\", 26=REDSTONE_BLOCK \"Clear mods\"}",
				openChest(empty).toString());
	}

	@Test
	public void chestClicksDeleteRefreshAndPickUp() {
		Player carol = Stage.server.join("carol");
		Inventory chest = openChest(carol);
		ItemStack book = chest.getItem(0);
		carol.click(0);
		assertEquals(book, carol.getItemOnCursor());
		// Clicking a book puts a copy on the cursor and leaves the book in the chest.
		assertEquals(book, chest.getItem(0));

		carol.click(25);
		assertTrue(Stage.server.unknownCommands.contains("js refresh();"));
		// Slot 25 sends the refresh command and closes the chest, leaving the player's own
		// inventory on top.
		assertEquals("container.inventory", carol.getOpenInventory().getTopInventory().getTitle());

		openChest(carol);
		carol.click(26);
		// Slot 26 clears the player's programs and packs on the web service, deletes the script
		// folder and closes the chest.
		assertFalse(((Map<?, ?>) Stage.web.state.get("programs")).containsKey("carol"));
		assertFalse(((Map<?, ?>) Stage.web.state.get("packs")).containsKey("carol"));
		assertFalse(new File("scripts/carol").exists());
		assertEquals("container.inventory", carol.getOpenInventory().getTopInventory().getTitle());

		carol.setItemOnCursor(null);
		// Clicking the chest item itself with an empty cursor must leave it in slot 8 and keep the
		// cursor empty.
		carol.click(8);
		assertEquals(Stage.MY_MODS, String.valueOf(carol.getInventory().getItem(8)));
		assertNull(carol.getItemOnCursor());
	}

	@Test
	public void bookRunsItsModAndOtherNamesAreRefused() {
		Player alice = Stage.server.join("alice");
		alice.getInventory().setItem(0, Stage.item(Material.BOOK, "alice.jump"));
		Stage.use(alice, 0);
		// The book's display name becomes the main() call of a js command.
		assertTrue(Stage.server.unknownCommands.contains("js alice.jump.main()"));

		int received = Stage.server.unknownCommands.size();
		alice.getInventory().setItem(1, Stage.item(Material.BOOK, "alice.jump;x"));
		Stage.use(alice, 1);
		// A name holding anything beyond the expected form, here a semicolon, sends no command at
		// all.
		assertEquals(received, Stage.server.unknownCommands.size());
	}

	@Test
	public void paintingAppliesItsPackOverHttp() {
		Player alice = Stage.server.join("alice");
		// Slot 2 holds alice's castle painting, since slots 0 and 1 hold her two books.
		alice.getInventory().setItem(0, openChest(alice).getItem(2));
		alice.closeInventory();
		Stage.use(alice, 0);
		assertTrue(alice.sent.toString(), alice.sent.contains("resource pack http://packs.example/castle.zip"));
	}
}
