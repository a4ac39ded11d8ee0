/*
 * Builds from effects.yml the potion effects a killer receives: one global list and one list per
 * entity type, all rebuilt on each init. getEffects picks the victim type's list when configured,
 * otherwise the global one. Unknown effect or entity names are logged and skipped.
 */
package oq.finalwill.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oq.finalwill.FinalWill;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EffectManager {
	
	FinalWill pl;
	
	List<PotionEffect> global = new ArrayList<>();
	/**
	 * A present key wins over global even when its list is empty.
	 */
	Map<EntityType, List<PotionEffect>> specific = new HashMap<>();
	
	public EffectManager(FinalWill pl) {
		
		this.pl = pl;
		
	}
	
	public List<PotionEffect> getEffects(LivingEntity entity) {
		
		EntityType type = entity.getType();
		List<PotionEffect> toApply;
		
		if(specific.containsKey(type)) {
			
			toApply = specific.get(type);
			
		} else {
			
			//Global
			toApply = global;
			
		}
		
		// The stored list itself is returned, not a copy.
		return toApply;
		
	}
	public void init() {
		
		File dataFile = new File(pl.getDataFolder(), "effects.yml");
		// The bundled default is copied only when no file exists, so edits on disk persist.
		if(!dataFile.exists()) pl.saveResource("effects.yml", false);
		FileConfiguration data = YamlConfiguration.loadConfiguration(dataFile);
		
		// Replacing rather than clearing leaves lists returned earlier unchanged during a reload.
		global = new ArrayList<>();
		specific = new HashMap<>();
		
		// getConfigurationSection returns null when the section is missing, which would throw
		// here, so both global and specific must exist.
		for(String effectType : data.getConfigurationSection("global").getKeys(false)) {
			
			if(PotionEffectType.getByName(effectType) == null) {

				Bukkit.getLogger().info("The potion effect " + effectType + " is not a valid effect. Check your effects.yml");
				Bukkit.getLogger().info("This is not a bug. The plugin is working properly. This is a reminder for you to go fix your config.");
				
				continue;
				
			}
			
			// Missing keys read as 0 or false; duration is in ticks and amplifier counts from 0,
			// so duration 200 with amplifier 1 gives level II for ten seconds.
			PotionEffect currentEffect = new PotionEffect(
					
					PotionEffectType.getByName(effectType),
					data.getInt("global." + effectType + ".duration"),
					data.getInt("global." + effectType + ".amplifier"),
					data.getBoolean("global." + effectType + ".ambient"),
					data.getBoolean("global." + effectType + ".has-particles")
					
					);
			
			global.add(currentEffect);
			
		}
		
		for(String entityTypeString : data.getConfigurationSection("specific").getKeys(false)) {
			
			EntityType entityType;
			try {
				// Keys are uppercased, so zombie and ZOMBIE both give EntityType.ZOMBIE.
				entityType = EntityType.valueOf(entityTypeString.toUpperCase());
			} catch (IllegalArgumentException | NullPointerException e) {
				
				Bukkit.getLogger().info("The entity type " + entityTypeString + " is not a valid enitity type. Check your effects.yml");
				Bukkit.getLogger().info("This is not a bug. The plugin is working properly. This is a reminder for you to go fix your config.");
				
				continue;
				
			}
			
			List<PotionEffect> current = new ArrayList<>();
			
			// inherit is read at the file's top level, so it applies to every entity entry;
			// inherited globals come first, and a same-type specific effect is appended after
			// them.
			if(data.getBoolean("inherit")) current.addAll(global);
			
			for(String effectType : data.getConfigurationSection("specific." + entityTypeString).getKeys(false)) {
				
				if(PotionEffectType.getByName(effectType) == null) {

					Bukkit.getLogger().info("The potion effect " + effectType + " is not a valid effect. Check your effects.yml");
					Bukkit.getLogger().info("This is not a bug. The plugin is working properly. This is a reminder for you to go fix your config.");
					
					continue;
					
				}
				
				PotionEffect currentEffect = new PotionEffect(
						
						PotionEffectType.getByName(effectType),
						data.getInt("specific." + entityTypeString + "." + effectType + ".duration"),
						data.getInt("specific." + entityTypeString + "." + effectType + ".amplifier"),
						data.getBoolean("specific." + entityTypeString + "." + effectType + ".ambient"),
						data.getBoolean("specific." + entityTypeString + "." + effectType + ".has-particles")
						
						);
				
				current.add(currentEffect);
				
			}
			
			// Keys that differ only in case map to one type, and the entry processed last wins.
			specific.put(entityType, current);
			
		}
		
		
	}

}
