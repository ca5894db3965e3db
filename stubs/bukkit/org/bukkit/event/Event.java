package org.bukkit.event;

/** Stand-in for the Bukkit 1.12 API: something that happens on the server. */
public abstract class Event {
	public String getEventName() { return getClass().getSimpleName(); }
}
