// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * This class is concrete here and is built straight from a map, unlike Bukkit, where it is
 * abstract and gets its contents by loading.
 */
public class FileConfiguration extends ConfigurationSection {

	FileConfiguration defaults;
	boolean copyDefaults;

	public FileConfiguration(Map<String, Object> values) {

		super(values);

	}

	@Override
	protected Object get(String path) {

		Object value = super.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;

	}

	public void setDefaults(FileConfiguration defaults) {

		this.defaults = defaults;

	}

	public Options options() {

		return new Options();

	}

	public class Options {

		public Options copyDefaults(boolean value) {

			copyDefaults = value;
			return this;

		}

	}

	public void save(File file) throws IOException {

		if (copyDefaults && defaults != null) addMissing(defaults.values, values);
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(values));

	}

	@SuppressWarnings("unchecked")
	static void addMissing(Map<String, Object> from, Map<String, Object> to) {

		from.forEach((key, value) -> {

			Object own = to.putIfAbsent(key, value);
			if (own instanceof Map && value instanceof Map) addMissing((Map<String, Object>) value, (Map<String, Object>) own);

		});

	}

}
