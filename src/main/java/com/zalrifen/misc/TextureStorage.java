/*
 * Keeps an in-memory list of named texture URLs for each player; ModChest fills it and
 * findTextureURL reads it.
 */
package com.zalrifen.misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TextureStorage {
	public static HashMap<String, List<TextureInstance>> textures = new HashMap<String, List<TextureInstance>>();

	public static void addTexture(String player, String textureName, String url) {
		if (textures.containsKey(player) == false) {
			ArrayList<TextureInstance> textureList = new ArrayList<TextureInstance>();
			textureList.add(new TextureInstance(player, textureName, url));
			textures.put(player, textureList);
		} else {
			List<TextureInstance> textureList = textures.get(player);
			// Entries are appended, never replaced, so a repeated name keeps every URL and lookup
			// returns the earliest one.
			textureList.add(new TextureInstance(player, textureName, url));
			textures.put(player, textureList);
		}
	}

	public static String findTextureURL(String playerName, String textureName) {
		if (textures.containsKey(playerName)) {
			if (textures.get(playerName) != null) {
				if (textures.get(playerName).size() > 0) {
					for (TextureInstance t : textures.get(playerName)) {
						if (t.getName().equals(textureName))
							return t.getUrl();
					}
				}
			}
		}
		// Null when the player has no entries or no entry matches the name exactly.
		return null;
	}
}
