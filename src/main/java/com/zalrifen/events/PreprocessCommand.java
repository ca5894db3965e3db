/*
 * Screens every player command before it runs. A command on the disallowed list takes away the
 * player's operator status, kicks them, cancels the event and blanks the message. Any other
 * command passes through unchanged.
 */
package com.zalrifen.events;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PreprocessCommand implements Listener{

	public static String[] allowed_op_cmds = {"summon","time","effect","gamemode","tp","give","weather"};
	public static String[] disallowed_cmds = {"stop","ban","ban-ip","whitelist","save-on","save-off","save-all","deop","op","reload"};
	public static List<String> allowedOpCommands = Arrays.asList(allowed_op_cmds);
	public static List<String> disallowedCommands = Arrays.asList(disallowed_cmds);

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
	public void onPlayerPreprocessCommand(PlayerCommandPreprocessEvent event){
		try{
			Bukkit.getLogger().info("Player: " + event.getPlayer().getName() + " tried to run a command: " + event.getMessage());
			// Drops the leading slash and splits on spaces; both the split parts and the whole
			// disallowed list are logged for every command.
			String[] split = event.getMessage().substring(1).split(" ");
			for(String s : split){
				Bukkit.getLogger().info(s);
			}
			for(String s : disallowedCommands){
				Bukkit.getLogger().info(s);
			}
			// Any prefix up to the first colon is cut off, so "plugin:op" and "op" both match, and
			// the check ignores case.
			String command = split[0].substring(split[0].indexOf(':') + 1);
			if(!disallowedCommands.contains(command.toLowerCase(Locale.ROOT))){
				return;
			}else{
				event.getPlayer().setOp(false);
				Bukkit.getLogger().info("Player: " + event.getPlayer().getName() + " tried to run a disallowed command: " + event.getMessage());
				event.getPlayer().kickPlayer("");
				event.setCancelled(true);
				event.setMessage("");
			}
		}catch(Exception e){}
	}
}
