/*
 * Plugin entry point: on enable it registers the kill listener, loads the settings and messages
 * files, builds the effect tables and registers the reload command. Commands are then routed to
 * the first registered PluginCommand whose name or alias matches.
 */
package oq.finalwill;

import java.util.ArrayList;
import java.util.Iterator;

import oq.finalwill.abstracts.PluginCommand;
import oq.finalwill.commands.FinalWillReload;
import oq.finalwill.managers.EffectManager;
import oq.finalwill.managers.EventManager;
import oq.finalwill.managers.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class FinalWill extends JavaPlugin {
	
	public ArrayList<PluginCommand> commandList = new ArrayList<>();
	/**
	 * These managers are built when the plugin object is constructed, before onEnable, and each
	 * keeps this plugin to reach shared config.
	 */
	public FileManager fileManager = new FileManager(this);
	public EffectManager eManager = new EffectManager(this);
	public Utils utils = new Utils(this);
	
	/**
	 * Both fields stay null until FileManager.reloadAllSettingsData runs, so Utils.format must not
	 * be called before onEnable.
	 */
	public FileConfiguration msgConfig;
	public FileConfiguration settings;
	
	public void onEnable() {
		//Register EventListener
		Bukkit.getPluginManager().registerEvents(new EventManager(this), this);
		
		//Load File
		fileManager.reloadAllSettingsData();
		eManager.init();
		
		//Register Command
		commandList.add(new FinalWillReload(this));
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		String sentCmd = cmd.getName().toLowerCase();
		
		Iterator<PluginCommand> iterator = commandList.iterator();
		while(iterator.hasNext()) {
		
			PluginCommand currentCmd = iterator.next();
			
			// Only the incoming name is lowercased, so registered names and aliases must already
			// be lowercase to match.
			if(sentCmd.equals(currentCmd.name) || currentCmd.aliases.contains(sentCmd)) {
				
				currentCmd.execute(sender, cmd, commandLabel, args);
				return true;
				
			}
			
		}
		
		// Returning false makes Bukkit send the command's usage text from plugin.yml.
		return false;	
	}

}
