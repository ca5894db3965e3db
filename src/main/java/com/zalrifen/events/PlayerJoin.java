/*
 * Handles each join at HIGHEST priority. It records the name of the first player seen while
 * firstPlayerOnline is empty, prepares that player's mod folder, writes every deployed script
 * fetched from the web into it, and then gives the mod chest. Every step sits in one try block, so
 * an exception from the fetch or from a write is printed and skips all later steps, the chest
 * included.
 */
package com.zalrifen.events;

import com.zalrifen.Constants;
import com.zalrifen.ThoughtStem;
import com.zalrifen.misc.ModBook;
import com.zalrifen.net.ThoughtStemNetUtil;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.json.simple.JSONObject;

public class PlayerJoin implements Listener{

	private ThoughtStem plugin;

	public PlayerJoin(ThoughtStem plugin){
		this.plugin = plugin;
	}

	/**
	 * Writes the player's deployed mods to scripts/<player>/<mod>.js, then gives the mod chest.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
	public void onPlayerJoin(PlayerJoinEvent event){
		try{
			Player player = event.getPlayer();
			String name = player.getName();

			if(ThoughtStem.firstPlayerOnline.isEmpty()){
				ThoughtStem.firstPlayerOnline = name;
			}

			plugin.prepareModFolderFor(name);

			JSONObject scripts = ThoughtStemNetUtil.getScriptJSONFor(name);
			// When the fetch gives null, no files are written, but the chest is still given.
			if(scripts != null){
				for(Object mod : scripts.keySet()){
					File modFile = new File(Constants.SCRIPT_PATH + "/" + name + "/" + mod + ".js");
					// Each key names a file and its value is cast to String, so a value that is
					// not a string throws here and the chest is not given.
					FileUtils.writeStringToFile(modFile, (String) scripts.get(mod), "UTF-8");
				}
			}

			ModBook.addModChestToPlayer(player);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
