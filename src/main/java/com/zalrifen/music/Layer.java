package com.zalrifen.music;

public class Layer {
	private NoteSound[] sounds; // Larger than one because it has batches
								// (chords)
	private int tracker;

	public NoteSound[] getSounds() {
		return sounds;
	}

	public void setSounds(NoteSound[] sounds) {
		this.sounds = sounds;
	}

	public void addNoteSound(NoteSound ns) {
		// Adding more notes than the array length given at construction throws
		// ArrayIndexOutOfBoundsException.
		sounds[tracker++] = ns;
	}

	public boolean isRest() {
		// A layer made from an array holds its sounds; one made by length is a rest until
		// addNoteSound runs. setSounds does not change this.
		return tracker == 0;
	}

	public Layer(NoteSound[] s) {
		this.sounds = s;
		this.tracker = s.length;
	}

	public Layer(int length) {
		this.sounds = new NoteSound[length];
		this.tracker = 0;
	}
}
