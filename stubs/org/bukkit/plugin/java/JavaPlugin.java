// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

	File dataFolder;

	public abstract void onEnable();

	public abstract void onDisable();

	public File getDataFolder() {
		return this.dataFolder;
	}

	public FileConfiguration getConfig() {
		// Rereads the file each call; Bukkit caches it until reloadConfig.
		return YamlConfiguration.loadConfiguration(new File(this.dataFolder, "config.yml"));
	}

	public void saveDefaultConfig() {
		this.dataFolder.mkdirs();
		try {
			Files.copy(getClass().getResourceAsStream("/config.yml"), new File(this.dataFolder, "config.yml").toPath());
		} catch (IOException e) {
			// An existing config.yml is kept.
		}
	}

}
