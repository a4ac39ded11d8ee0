// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	protected Map<String, Object> values;

	public ConfigurationSection(Map<String, Object> values) {

		this.values = values;

	}

	// Follows a dotted path through the nested maps; null where any part is absent.
	protected Object get(String path) {

		Object value = values;
		for (String key : path.split("\\.")) {

			value = value instanceof Map<?, ?> map ? map.get(key) : null;

		}
		return value;

	}

	public String getString(String path) {

		Object value = get(path);
		return value == null ? null : value.toString();

	}

	public int getInt(String path) {

		return get(path) instanceof Number number ? number.intValue() : 0;

	}

	public boolean getBoolean(String path) {

		return get(path) instanceof Boolean flag && flag;

	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {

		return get(path) instanceof Map<?, ?> map ? new ConfigurationSection((Map<String, Object>) map) : null;

	}

	// Keys in the file's order; only the top level is offered.
	public Set<String> getKeys(boolean deep) {

		return values.keySet();

	}

}
