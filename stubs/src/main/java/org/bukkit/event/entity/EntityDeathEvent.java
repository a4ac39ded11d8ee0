// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityDeathEvent extends Event {

	final LivingEntity entity;

	public EntityDeathEvent(LivingEntity entity) {

		this.entity = entity;

	}

	public LivingEntity getEntity() {

		return entity;

	}

}
