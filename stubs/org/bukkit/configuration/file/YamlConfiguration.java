// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

	public static FileConfiguration loadConfiguration(File file) {
		try (Reader reader = new FileReader(file)) {
			// Malformed YAML throws here; Bukkit logs it.
			return new FileConfiguration(new Yaml().load(reader));
		} catch (IOException e) {
			return new FileConfiguration(null);
		}
	}

}
