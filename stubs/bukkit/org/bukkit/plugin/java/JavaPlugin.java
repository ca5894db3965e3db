package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit 1.12 API: a plug-in's main class, with its data folder and config.yml. */
public abstract class JavaPlugin implements Plugin {
	private File dataFolder;
	private FileConfiguration config;

	/** Stand-in: the loader gives the plug-in its data folder. */
	public final void init(File dataFolder) { this.dataFolder = dataFolder; }

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	/** Copies the jar's config.yml into the data folder, unless one is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads only the data folder's file; Bukkit also takes the jar's config.yml as defaults for
	 * missing keys.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}
}
