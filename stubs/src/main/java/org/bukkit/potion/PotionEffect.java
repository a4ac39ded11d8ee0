// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.potion;

public class PotionEffect {

	final PotionEffectType type;
	final int duration;
	final int amplifier;
	final boolean ambient;
	final boolean particles;

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {

		// Unlike Bukkit, this accepts a null type without any check.
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.particles = particles;

	}

	public PotionEffectType getType() {

		return type;

	}

	@Override
	public String toString() {

		return type + " duration=" + duration + " amplifier=" + amplifier + " ambient=" + ambient + " particles=" + particles;

	}

}
