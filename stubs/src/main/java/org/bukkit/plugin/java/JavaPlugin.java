// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {

	File dataFolder;

	// Called by the stand-in server before onEnable.
	public void init(File dataFolder) {

		this.dataFolder = dataFolder;

	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		return false;

	}

	public File getDataFolder() {

		return dataFolder;

	}

	public InputStream getResource(String name) {

		return getClass().getClassLoader().getResourceAsStream(name);

	}

	public void saveResource(String name, boolean replace) {

		File target = new File(dataFolder, name);
		// Returns quietly, where Bukkit logs a warning that the file already exists.
		if (target.exists() && !replace) return;
		dataFolder.mkdirs();
		try (InputStream in = getResource(name)) {

			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);

		} catch (IOException e) {

			throw new UncheckedIOException(e);

		}

	}

}
