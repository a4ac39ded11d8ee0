/*
 * Loads, caches and saves the settings and messages YAML files by bare name. reloadAllSettingsData
 * reads each from the data folder, fills missing keys from the bundled copy, writes the merged
 * result back, caches it in settingsList and points the plugin's msgConfig and settings fields at
 * the cached objects.
 */
package oq.finalwill.managers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import oq.finalwill.FinalWill;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	public FinalWill pl;
	
	public FileManager(FinalWill pl) {
		
		this.pl = pl;
		
	}
	
	/**
	 * Only names in pluginConfigNames are cached, keyed without .yml.
	 */
	public Map<String, FileConfiguration> settingsList = new HashMap<>();
	
	/**
	 * Unknown names are logged and nothing is written.
	 */
	public void saveLocalData(String name) {
		
		if(!settingsList.containsKey(name)) {
			
			Bukkit.getLogger().info("Can't save " + name + " as it does not exist locally!");
			return;
			
		}
		
		try {
			
			settingsList.get(name).save(new File(pl.getDataFolder(), name + ".yml"));
			
		} catch (IOException e) {
			
			e.printStackTrace();
			
		}
		
	}
	
	/**
	 * Writes to disk without updating the cache, so getLocalData keeps returning the old object.
	 */
	public void saveData(String name, FileConfiguration newData) {
		
		try {
			
			newData.save(new File(pl.getDataFolder(), name + ".yml"));
			
		} catch (IOException e) {
			
			e.printStackTrace();
			
		}
		
	}
	
	/**
	 * Returns null for a name that is not cached.
	 */
	public FileConfiguration getLocalData(String name) {
		
		if(!settingsList.containsKey(name)) {
			
			Bukkit.getLogger().info("Can't get " + name + " as it does not exist locally!");
			return null;
			
		}
		
		return settingsList.get(name);
		
	}
	
	/**
	 * Reads from disk on every call, bypassing the cache.
	 */
	public FileConfiguration getConcreteData(String name) {
		
		return initDataFrom(name);
		
	}
	
	public FileConfiguration initDataFrom(String name) {
		
		File dataFile = new File(pl.getDataFolder(), name + ".yml");
        // This first load is kept only when no bundled resource exists.
        FileConfiguration data = YamlConfiguration.loadConfiguration(dataFile);

        InputStream resource = pl.getResource(name + ".yml");
        if (resource != null) {

            // The bundled file is written only when missing, so existing values are never
            // overwritten.
            if (!dataFile.exists()) pl.saveResource(name + ".yml", false);
            data = YamlConfiguration.loadConfiguration(dataFile);

            Reader defConfigStream = null;
            try {

                defConfigStream = new InputStreamReader(resource,
                        "UTF-8");

            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();

            }

            if (defConfigStream != null) {

                YamlConfiguration defConfig = YamlConfiguration
                        .loadConfiguration(defConfigStream);
                data.setDefaults(defConfig);
                // copyDefaults puts missing keys into data itself, so the next save writes them to
                // the file while existing values stay.
                data.options().copyDefaults(true);

            }

        }
        return data;
		
	}
	
	final String[] pluginConfigNames = { "settings", "messages" };

    public void reloadAllSettingsData() {

        for (String name : pluginConfigNames) {

            FileConfiguration data = initDataFrom(name);

            settingsList.put(name, data);
            // Saving straight after loading persists any defaults that were filled in.
            saveLocalData(name);

        }

        // Runs after the loop so both shortcuts point at the freshly loaded objects.
        updateShortCuts();

    }

    private void updateShortCuts() {

        pl.msgConfig = getLocalData("messages");
        pl.settings = getLocalData("settings");

    }
	
}
