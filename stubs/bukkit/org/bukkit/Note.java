package org.bukkit;

/** Stand-in for the Bukkit 1.12 API: a note block's pitch, 0 to 24. */
public class Note {
	private final byte note;

	/**
	 * No range check; Bukkit throws outside 0 to 24.
	 */
	public Note(int note) { this.note = (byte) note; }

	public byte getId() { return note; }
}
