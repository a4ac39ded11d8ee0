// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	YamlConfiguration(Map<String, Object> values) {

		super(values);

	}

	// A missing file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {

		if (!file.exists()) return new YamlConfiguration(new LinkedHashMap<>());
		try {

			return loadConfiguration(Files.newBufferedReader(file.toPath()));

		} catch (IOException e) {

			throw new UncheckedIOException(e);

		}

	}

	// Closes the reader once read, as the real API does.
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(Reader reader) {

		try (reader) {

			Object loaded = new Yaml().load(reader);
			return new YamlConfiguration(loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>());

		} catch (IOException e) {

			throw new UncheckedIOException(e);

		}

	}

}
