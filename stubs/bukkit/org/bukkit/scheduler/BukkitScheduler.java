package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit 1.12 API: runs tasks as the server ticks; the stand-in ticks when told to. */
public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private long currentTick;

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		// A negative period repeats every tick in this stub; in Bukkit it runs the task once.
		BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(delay, 1), Math.max(period, 1));
		if (task instanceof BukkitRunnable) {
			((BukkitRunnable) task).task = scheduled;
		}
		tasks.add(scheduled);
		return scheduled;
	}

	/** Stand-in: lets ticks pass, running each task when it is due. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (BukkitTask due : new ArrayList<BukkitTask>(tasks)) {
				if (!due.cancelled && due.nextTick <= currentTick) {
					due.nextTick += due.period;
					try {
						due.task.run();
					} catch (Exception e) {
						Bukkit.getLogger().log(Level.WARNING, "A scheduled task failed", e);
					}
				}
			}
			tasks.removeIf(task -> task.cancelled);
		}
	}
}
