package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit 1.12 API: the keys of a YAML file. */
public class FileConfiguration {
	private final Map<String, Object> values = new HashMap<String, Object>();

	public FileConfiguration(File file) {
		try (Reader reader = new FileReader(file)) {
			Map<String, Object> loaded = new Yaml().load(reader);
			if (loaded != null) {
				values.putAll(loaded);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds top-level keys only; Bukkit resolves dotted paths into nested sections.
	 */
	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
