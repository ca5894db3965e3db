/*
 * Holds a pack's name and download address, both fixed at construction and read through the two
 * getters.
 */
package com.zalrifen.misc;

/**
 * A texture pack deployed for a player: its name and where it is downloaded from.
 */
public class TextureInstance {
	private String player;
	private String name;
	private String url;

	public TextureInstance(String player, String name, String url) {
		this.player = player;
		this.name = name;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
