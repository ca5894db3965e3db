/*
 * Turns right-clicks with specially named items into actions. A script book whose name is a dotted
 * identifier path runs that path's main() through the js command and may award the first-mod
 * badge. A texture item named owner.pack switches the player's resource pack, and the opener in
 * the mod-book slot opens the player's mod chest. Each handler checks the item, its meta and its
 * display name in turn and returns early, so non-matching clicks are left untouched.
 */
package com.zalrifen.events;

import com.zalrifen.Constants;
import com.zalrifen.badge.Badge;
import com.zalrifen.badge.BadgeHandler;
import com.zalrifen.badge.formulas.RunYourMod;
import com.zalrifen.misc.ChatColors;
import com.zalrifen.misc.ModChest;
import com.zalrifen.misc.ResourcePack;
import com.zalrifen.misc.TextureStorage;

import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerInteract implements Listener{

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)	
	public void onPlayerInteractModBook(PlayerInteractEvent event) {
		try{
			Player player = event.getPlayer();

			if (!event.hasItem()) return;

			ItemStack itemInHand = event.getItem();

			if (!itemInHand.hasItemMeta()) return;

			ItemMeta itemInHandMeta = itemInHand.getItemMeta();

			if (!itemInHandMeta.hasDisplayName()) return;

			String itemInHandName = itemInHandMeta.getDisplayName();

			// A name without a dot is never a script path, so it is rejected before the stricter
			// check.
			if (itemInHandName.indexOf(".") == -1) return;

			// Only names made of identifier parts reach the command below; "a.b_1" passes, while
			// "a.b()" and "a..b" fail.
			if (!isMemberPath(itemInHandName)) return;

			if(!itemInHand.getType().equals(Constants.SCRIPT_BOOK_TYPE)) return;

			String commandToRun = "js " + itemInHandName + ".main()";

			player.performCommand(commandToRun);
			
			// The lookup and the award run synchronously inside this handler, and the award is
			// posted only when no existing instance is found.
			if(RunYourMod.checkCompletion(itemInHandName)){
				player.sendMessage("Congratulations on running your first mod!");
				if(BadgeHandler.getBadgeInstanceForPlayer(Badge.RUN_YOUR_MOD, player.getName()) == null){
					BadgeHandler.assignBadgeToPlayer(Badge.RUN_YOUR_MOD, player.getName());
				}
			}

			event.setCancelled(true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Splits on every dot with limit -1, so leading, trailing or doubled dots give empty parts
	 * that fail. Each part must start with a letter, _ or $ and continue with letters, digits, _
	 * or $.
	 */
	private static boolean isMemberPath(String name){
		for(String part : name.split("\\.", -1)){
			if(part.isEmpty()) return false;
			char first = part.charAt(0);
			if(!(Character.isLetter(first) || first == '_' || first == '$')) return false;
			for(int i = 1; i < part.length(); i++){
				char c = part.charAt(i);
				if(!(Character.isLetterOrDigit(c) || c == '_' || c == '$')) return false;
			}
		}
		return true;
	}
	
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = false)
	public void onTextureItemInteract(PlayerInteractEvent event){
		
		Player player = event.getPlayer();

		if (!event.hasItem()) return;

		ItemStack itemInHand = event.getItem();

		if (!itemInHand.hasItemMeta()) return;

		ItemMeta itemInHandMeta = itemInHand.getItemMeta();

		if (!itemInHandMeta.hasDisplayName()) return;

		String displayName = itemInHandMeta.getDisplayName();
		// The name is read as owner then pack, so "user.stone" looks up pack "stone" under "user";
		// any parts after the second are ignored.
		String[] displayNameSplit = displayName.split("\\.");
		if (displayNameSplit.length < 2) return;
		
		if (itemInHand.getType().equals(Constants.TEXTURE_ITEM_TYPE)) {
			Bukkit.getLogger().info("Trying to load texture pack called " + displayNameSplit[1]);
			player.sendMessage(ChatColors.info("Applying texture " + displayNameSplit[1] + ", hang on!"));
			try{
				// Every "https" in the found URL becomes "http" before the pack is applied, and
				// the event is cancelled only when this succeeds.
				ResourcePack.changeResourcePackForPlayer(
						player, new URL(TextureStorage.findTextureURL(displayNameSplit[0], displayNameSplit[1]).replace("https", "http"))
				);
				event.setCancelled(true);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)	
	public void onPlayerInteractModChest(PlayerInteractEvent event){
		try{
			ItemStack itemInHand = event.getItem();
			Player player = event.getPlayer();
			PlayerInventory playerInv = player.getInventory();

			if(playerInv.first(itemInHand) == Constants.MOD_BOOK_POS && "My Mods".equals(itemInHand.getItemMeta().getDisplayName()) && itemInHand.getData().getItemType().equals(Constants.MOD_HOLDER_TYPE)){
				player.openInventory(ModChest.generateModChestInventory(player));
				event.setCancelled(true);
			}
		}catch(Exception e){
			// Any exception in this handler, from the checks or from building the chest, is
			// reported to the player as "No mods found."
			event.getPlayer().sendMessage("No mods found.");
			e.printStackTrace();
		}
	}
}
