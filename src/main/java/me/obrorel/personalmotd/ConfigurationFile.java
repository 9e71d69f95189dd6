/*
 * Wraps one YAML file in the plugin folder. The constructor creates the file when it is missing
 * and then loads it. getConfig exposes the loaded values for edits, and save writes them back to
 * the same file.
 */
package me.obrorel.personalmotd;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigurationFile {

	private File file;
	private FileConfiguration config;

	public ConfigurationFile(String file) {
		// Needs PersonalizedMOTD to have set the plugin folder first; otherwise Java string
		// concatenation makes the path start with "null/".
		this.file = new File(PersonalizedMOTD.getPluginFolder() + "/" + file);
		if (!this.file.exists())
			generate();
		this.config = YamlConfiguration.loadConfiguration(this.file);
	}

	private void generate() {
		try {
			this.file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void save() {
		try {
			this.config.save(this.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public File getFile() {
		return this.file;
	}

	public FileConfiguration getConfig() {
		return this.config;
	}

}
