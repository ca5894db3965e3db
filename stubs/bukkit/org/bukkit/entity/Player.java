package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit 1.12 API: an online player. What the player is sent is printed and kept in
 * {@link #sent}; use, click and drop are the actions that the stand-in's console and tests perform.
 */
public class Player extends HumanEntity implements CommandSender {
	public final List<String> sent = new ArrayList<String>();
	private final Location location;
	private boolean op;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	private void send(String what) {
		sent.add(what);
		System.out.println("[" + getName() + "] " + what);
	}

	private static void call(Event event) { Bukkit.getServer().getPluginManager().callEvent(event); }

	public String getDisplayName() { return getName(); }

	public boolean isOnline() { return Bukkit.getServer().getPlayerExact(getName()) == this; }

	public boolean isOp() { return op; }

	public void setOp(boolean value) { op = value; }

	public Location getLocation() { return location; }

	public void sendMessage(String message) { send(message); }

	public void setResourcePack(String url) { send("resource pack " + url); }

	public void playNote(Location loc, Instrument instrument, Note note) { send("note " + instrument + " " + note.getId()); }

	public void spawnParticle(Particle particle, Location location, int count) { send("particle " + particle + " " + count); }

	/**
	 * Does nothing in this stub; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {}

	/**
	 * Fires no PlayerKickEvent in this stub; Bukkit fires one that handlers can cancel before the
	 * player leaves.
	 */
	public void kickPlayer(String message) {
		send("kicked: " + message);
		Bukkit.getServer().quit(this);
	}

	public boolean performCommand(String command) { return Bukkit.getServer().dispatchCommand(this, command); }

	/** A line that starts with "/" is a command, run unless a PlayerCommandPreprocessEvent handler cancels it. */
	public void chat(String msg) {
		// Plain text fires no chat event in this stub and is only logged; Bukkit fires
		// AsyncPlayerChatEvent for it.
		if (!msg.startsWith("/")) {
			Bukkit.getLogger().info("<" + getName() + "> " + msg);
			return;
		}
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, msg);
		call(event);
		if (!event.isCancelled()) {
			performCommand(event.getMessage().substring(1));
		}
	}

	/** Stand-in: right-clicks the air with the held item. */
	public void use() {
		call(new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, getInventory().getItemInMainHand(), null, null));
	}

	/** Stand-in: left-clicks a slot of the open inventory; unless cancelled, the slot and the cursor swap items. */
	public void click(int slot) {
		Inventory top = getOpenInventory().getTopInventory();
		ItemStack current = top.getItem(slot);
		InventoryClickEvent event = new InventoryClickEvent(getOpenInventory(), InventoryType.SlotType.CONTAINER, slot,
				ClickType.LEFT, current == null ? InventoryAction.PLACE_ALL : InventoryAction.PICKUP_ALL);
		call(event);
		if (!event.isCancelled()) {
			top.setItem(slot, getItemOnCursor());
			setItemOnCursor(current);
		}
	}

	/** Stand-in: drops the held item; a cancelled drop puts it back. */
	public void drop() {
		int held = getInventory().getHeldItemSlot();
		ItemStack item = getInventory().getItem(held);
		if (item == null) {
			return;
		}
		getInventory().setItem(held, null);
		PlayerDropItemEvent event = new PlayerDropItemEvent(this, new Item(item));
		call(event);
		if (event.isCancelled()) {
			getInventory().setItem(held, item);
		}
	}
}
