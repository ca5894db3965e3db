package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for a Minecraft 1.12 server (stubs/bukkit): loads the plug-in jar named by the argument, enables it
 * and reads console lines. "join NAME", "quit NAME", "tick N"; "NAME hold SLOT|use|click SLOT|close|drop|respawn|inv";
 * "NAME" then a chat line or a /command; anything else is a console command.
 */
public class Console {
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		Server server = new Server();
		Bukkit.setServer(server);
		Plugin plugin = server.getPluginManager().loadPlugin(new File(args[0]));
		server.getPluginManager().enablePlugin(plugin);
		System.out.println("Server ready. join NAME | quit NAME | tick N | NAME hold SLOT|use|click SLOT|close|drop|respawn|inv"
				+ " | NAME <chat or /command> | <console command>");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.trim().isEmpty()) {
				try {
					run(server, line.trim().split(" +", 3));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static void run(Server server, String[] words) {
		Player player = server.getPlayerExact(words[0]);
		String rest = words.length > 2 ? words[2] : "";
		if (words[0].equals("join")) {
			server.join(words[1]);
		} else if (words[0].equals("quit")) {
			server.quit(server.getPlayerExact(words[1]));
		} else if (words[0].equals("tick")) {
			server.getScheduler().tick(Integer.parseInt(words[1]));
		} else if (player == null) {
			server.dispatchCommand(server.getConsoleSender(), String.join(" ", words));
		} else if (words[1].equals("hold")) {
			player.getInventory().setHeldItemSlot(Integer.parseInt(rest));
		} else if (words[1].equals("use")) {
			player.use();
		} else if (words[1].equals("click")) {
			player.click(Integer.parseInt(rest));
		} else if (words[1].equals("close")) {
			player.closeInventory();
		} else if (words[1].equals("drop")) {
			player.drop();
		} else if (words[1].equals("respawn")) {
			// Fires the respawn event on request, at the player's current location and with no bed
			// spawn, whereas a real server fires it only when a dead player respawns.
			server.getPluginManager().callEvent(new PlayerRespawnEvent(player, player.getLocation(), false));
		} else if (words[1].equals("inv")) {
			System.out.println("[" + player.getName() + "] inventory " + player.getInventory() + ", held slot "
					+ player.getInventory().getHeldItemSlot() + ", cursor " + player.getItemOnCursor() + ", looking at "
					+ player.getOpenInventory().getTopInventory().getTitle());
		} else {
			player.chat((words[1] + " " + rest).trim());
		}
	}
}
