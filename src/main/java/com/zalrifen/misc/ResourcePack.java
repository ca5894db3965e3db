/*
 * Logs the attempt, then asks the player's client to load the resource pack at the given URL.
 */
package com.zalrifen.misc;

import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ResourcePack {

	public static void changeResourcePackForPlayer(Player p, URL packURL) {
		Bukkit.getLogger()
				.info("Trying to change resource pack for player " + p.getName() + " to pack " + packURL.toString());
		p.setResourcePack(packURL.toString());
	}

}
