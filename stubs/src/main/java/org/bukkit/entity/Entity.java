// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;

public interface Entity {

	EntityType getType();

	EntityDamageEvent getLastDamageCause();

}
