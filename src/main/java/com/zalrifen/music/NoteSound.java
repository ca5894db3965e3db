/*
 * Pairs an instrument with a note; TunePlayer passes both straight to Player.playNote at the
 * player's current location.
 */
package com.zalrifen.music;

import org.bukkit.Instrument;
import org.bukkit.Note;

/**
 * One note played on one instrument.
 */
public class NoteSound {
	private Instrument instrument;
	private Note note;

	public NoteSound(Instrument instrument, Note note) {
		this.instrument = instrument;
		this.note = note;
	}

	public Instrument getInstrument() {
		return instrument;
	}

	public Note getNote() {
		return note;
	}
}
