/*
 * Holds a song as an ordered list of layers; its length is the layer count.
 */
package com.zalrifen.music;

import java.util.ArrayList;

public class Sequence {
	private ArrayList<Layer> noteSequence;

	public Sequence(int length) {
		noteSequence = new ArrayList<Layer>();
	}

	public void addLayer(Layer layer) {
		noteSequence.add(layer);
	}

	public void addTune(Tune t) {
		// Appends the other tune's Layer objects themselves, not copies.
		noteSequence.addAll(t.getSequence().getNoteSequence());
	}

	public ArrayList<Layer> getNoteSequence() {
		return noteSequence;
	}

	public int getSongLength() {
		return noteSequence.size();
	}

}
