// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

// Damage from no entity, such as a fall.
public class EntityDamageEvent extends Event {
}
