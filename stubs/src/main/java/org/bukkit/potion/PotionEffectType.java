// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Map;

public class PotionEffectType {

	static final Map<String, PotionEffectType> byName = new HashMap<>();

	static {

		for (String name : new String[] { "SPEED", "SLOWNESS", "HASTE", "STRENGTH", "INSTANT_HEALTH", "JUMP_BOOST",
				"REGENERATION", "RESISTANCE", "FIRE_RESISTANCE", "WATER_BREATHING", "INVISIBILITY", "NIGHT_VISION",
				"ABSORPTION", "SATURATION", "GLOWING", "LUCK" }) {

			byName.put(name, new PotionEffectType(name));

		}

	}

	final String name;

	PotionEffectType(String name) {

		this.name = name;

	}

	// Case-insensitive; null for a name the server does not know.
	public static PotionEffectType getByName(String name) {

		return byName.get(name.toUpperCase());

	}

	@Override
	public String toString() {

		return name;

	}

}
