// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public class Bukkit {

	static PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager() {

		return pluginManager;

	}

	// Called by the stand-in server, so that each server hands events to its own plug-in only.
	public static void setPluginManager(PluginManager manager) {

		pluginManager = manager;

	}

	public static Logger getLogger() {

		return Logger.getLogger("Minecraft");

	}

}
