/*
 * Shared setup that every test class reaches through the static fields, so the first use of Stage
 * runs the block below once per JVM. Later tests see the players, files and web state that earlier
 * tests left behind. The helpers build items named the way the plug-in names them and right-click
 * from a chosen slot.
 */
package com.zalrifen;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import stub.WebService;

/**
 * Once per test run, in target/scratch: the web stand-in from the seed, and the Bukkit stand-in with the
 * plug-in loaded by its plugin.yml and enabled.
 */
public class Stage {
	/** The mod chest as an inventory slot shows it. */
	public static final String MY_MODS = "CHEST \"My Mods\"";
	public static final Server server = new Server();
	public static WebService web;

	static {
		// The properties are set first, so they are in place before the plug-in is loaded below.
		System.setProperty("badgeapi.url", "http://127.0.0.1:8765/systems/badgekit/");
		System.setProperty("badgeapi.secret", "test-badge-secret");
		try {
			// Clearing these folders makes each run start without files from an earlier run, such
			// as a config.yml that saveDefaultConfig would keep.
			for (String folder : new String[] { "plugins", "scripts", "schems" }) {
				FileUtils.deleteDirectory(new File(folder));
			}
			web = WebService.start(8765, "../../stubs/web/seed.json");
			web.state.put("badge_secret", "test-badge-secret");
			// setServer must come before enabling, because Bukkit's static helpers, such as
			// getScheduler, reach the server through this field.
			Bukkit.setServer(server);
			server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(Stage.class.getClassLoader()));
		} catch (Exception e) {
			// A failed setup makes the class fail to initialise, so every test that touches Stage
			// errors out instead of running against half-built state.
			throw new ExceptionInInitializerError(e);
		}
	}

	/** A named item, as the plug-in makes them. */
	public static ItemStack item(Material type, String name) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}

	/** The player right-clicks the item in slot. */
	public static void use(Player player, int slot) {
		// The slot is selected first because use() acts on the held item.
		player.getInventory().setHeldItemSlot(slot);
		player.use();
	}
}
