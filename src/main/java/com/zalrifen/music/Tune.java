/*
 * Pairs a Sequence with a tempo, which TunePlayer uses as the scheduler period, so a tempo of 4
 * spaces the layers 4 ticks apart.
 */
package com.zalrifen.music;

/**
 * A sequence of layers and its tempo: the ticks between one layer and the next.
 */
public class Tune {
	private Sequence sequence;
	private int tempo;

	public Tune(Sequence sequence, int tempo) {
		this.sequence = sequence;
		this.tempo = tempo;
	}

	public Sequence getSequence() {
		return sequence;
	}

	public int getTempo() {
		return tempo;
	}
}
