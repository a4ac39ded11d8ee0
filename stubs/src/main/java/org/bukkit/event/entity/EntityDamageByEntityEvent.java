// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {

	final Entity damager;

	public EntityDamageByEntityEvent(Entity damager) {

		this.damager = damager;

	}

	public Entity getDamager() {

		return damager;

	}

}
