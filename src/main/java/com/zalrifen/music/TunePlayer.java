/*
 * Runs as a repeating scheduler task that plays the layer at position to the player on each run
 * and then advances. Once it passes the last layer, the task cancels itself.
 */
package com.zalrifen.music;

import com.zalrifen.ThoughtStem;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Plays a tune to one player on the scheduler: one layer every tempo ticks, then stops.
 */
public class TunePlayer extends BukkitRunnable {
	private Player player;
	private Tune tune;
	private int position;

	public TunePlayer(Player player, Tune tune) {
		this.player = player;
		this.tune = tune;
	}

	public void play() {
		// The delay of 0 starts the first layer on the next tick; after that the tune's tempo is
		// the period.
		Bukkit.getScheduler().runTaskTimer(ThoughtStem.PLUGIN, this, 0L, tune.getTempo());
	}

	public void run() {
		ArrayList<Layer> layers = tune.getSequence().getNoteSequence();
		if (position < layers.size()) {
			// A rest holds no sounds, so it plays nothing.
			for (NoteSound ns : layers.get(position++).getSounds()) {
				// Sounds that are null are skipped, and the layer still uses up its turn.
				if (ns != null) {
					player.playNote(player.getLocation(), ns.getInstrument(), ns.getNote());
				}
			}
		}
		// This is checked after playing, so the task stops on the same run that plays the last
		// layer, not one tempo later; an empty sequence cancels on its first run.
		if (position >= layers.size()) {
			cancel();
		}
	}
}
