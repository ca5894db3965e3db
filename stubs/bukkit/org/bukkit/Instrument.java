package org.bukkit;

/** Stand-in for the Bukkit 1.12 API. */
public enum Instrument {
	PIANO, BASS_DRUM, SNARE_DRUM, STICKS, BASS_GUITAR, FLUTE, BELL, GUITAR, CHIME, XYLOPHONE
}
