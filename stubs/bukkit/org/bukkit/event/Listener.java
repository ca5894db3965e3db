package org.bukkit.event;

/** Stand-in for the Bukkit 1.12 API. */
public interface Listener {
}
