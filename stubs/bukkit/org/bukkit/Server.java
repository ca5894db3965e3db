package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the Bukkit 1.12 server: one world, the online players, plug-ins, scheduler and commands. */
public class Server {
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private final Logger logger = Logger.getLogger("Minecraft");
	/** Stand-in: the commands that no plug-in here owns (such as another plug-in's /js), as received. */
	public final List<String> unknownCommands = new ArrayList<String>();
	private final CommandSender console = new CommandSender() {
		public String getName() { return "CONSOLE"; }

		public void sendMessage(String message) { System.out.println("[console] " + message); }
	};

	public PluginManager getPluginManager() { return pluginManager; }

	public BukkitScheduler getScheduler() { return scheduler; }

	public Logger getLogger() { return logger; }

	public CommandSender getConsoleSender() { return console; }

	public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<Player>(players.values()); }

	/**
	 * Case-sensitive here; Bukkit's getPlayerExact ignores case.
	 */
	public Player getPlayerExact(String name) { return players.get(name); }

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped and the size is not checked here; Bukkit keeps the owner as holder
		// and rejects sizes that are not a multiple of 9.
		return new Inventory(size, title);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Plugin owner = pluginManager.commands.get(words[0].toLowerCase());
		if (owner == null) {
			// Bukkit would also tell the sender the command is unknown; here it is only recorded
			// and logged.
			unknownCommands.add(commandLine);
			logger.info(sender.getName() + " issued a command that no plug-in here owns: /" + commandLine);
			return false;
		}
		return owner.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Stand-in: a player joins at the world's spawn. */
	public Player join(String name) {
		Player player = new Player(name, new Location(world, 0.5, 64, 0.5));
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player, name + " joined the game"));
		return player;
	}

	/** Stand-in: a player leaves, or is kicked. */
	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
		players.remove(player.getName());
	}
}
