/*
 * Gives potion effects on kills: when an entity dies from damage dealt directly by another entity,
 * the killer gets the effects configured for the victim's type. Settings can require a permission
 * for players and can exclude non-player killers.
 */
package oq.finalwill.managers;

import oq.finalwill.FinalWill;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class EventManager implements Listener {
	
	FinalWill pl;
	
	public EventManager(FinalWill pl) {
		
		this.pl = pl;
		
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		
		LivingEntity entity = e.getEntity();
		
		// Also false when there is no last cause; for a projectile kill the damager is the
		// projectile, which is not living, so nothing is granted.
		if(!(entity.getLastDamageCause() instanceof EntityDamageByEntityEvent)) return;
		
		EntityDamageByEntityEvent lastDamageEvent = (EntityDamageByEntityEvent) e.getEntity().getLastDamageCause();
		Entity damager = lastDamageEvent.getDamager();
		
		if(damager instanceof Player) {
			
			Player player = (Player) damager;
			
			// With usepermission on, players need finalwill.receive.
			if(pl.settings.getBoolean("usepermission")) {
				
				if(!player.hasPermission("finalwill.receive")) return;
				
			}
			
			player.addPotionEffects(pl.eManager.getEffects(entity));
			
		} else if(damager instanceof LivingEntity) {
			
			LivingEntity livingDamager = (LivingEntity) damager;
			
			// playeronly stops mobs from gaining effects from their kills.
			if(pl.settings.getBoolean("playeronly")) return;
			
			livingDamager.addPotionEffects(pl.eManager.getEffects(entity));
			
		}
		
	}

}
