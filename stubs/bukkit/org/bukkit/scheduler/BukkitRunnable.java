package org.bukkit.scheduler;

/** Stand-in for the Bukkit 1.12 API: a task that can cancel itself. */
public abstract class BukkitRunnable implements Runnable {
	BukkitTask task;

	/**
	 * Throws NullPointerException if never scheduled; Bukkit throws IllegalStateException.
	 */
	public void cancel() { task.cancel(); }
}
