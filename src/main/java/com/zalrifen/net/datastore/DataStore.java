/*
 * Keeps script values in a HashMap: a missing key gives null, and a second put on the same key
 * replaces the first value.
 */
package com.zalrifen.net.datastore;

import java.util.HashMap;

/**
 * Values that scripts share, kept in memory.
 */
public class DataStore {
	private HashMap<String, Object> values = new HashMap<String, Object>();

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public Object get(String key) {
		return values.get(key);
	}
}
