// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {

	boolean addPotionEffects(Collection<PotionEffect> effects);

}
