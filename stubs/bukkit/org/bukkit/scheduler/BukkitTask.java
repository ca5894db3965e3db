package org.bukkit.scheduler;

/** Stand-in for the Bukkit 1.12 API: a task on the scheduler. */
public class BukkitTask {
	final Runnable task;
	final long period;
	long nextTick;
	boolean cancelled;

	BukkitTask(Runnable task, long nextTick, long period) {
		this.task = task;
		this.nextTick = nextTick;
		this.period = period;
	}

	public void cancel() { cancelled = true; }
}
