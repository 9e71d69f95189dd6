// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

/**
 * Holds configuration as one nested map; getKeys ignores deep and gives only top-level keys,
 * unlike Bukkit, which adds nested paths when deep is true.
 */
@SuppressWarnings("unchecked")
public class FileConfiguration {

	private Map<String, Object> map;

	public FileConfiguration(Map<String, Object> map) {
		this.map = map == null ? new LinkedHashMap<String, Object>() : map;
	}

	public Object get(String path) {
		Object value = this.map;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		return value;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.", 2);
		if (keys.length > 1)
			new FileConfiguration((Map<String, Object>) this.map.computeIfAbsent(keys[0], key -> new LinkedHashMap<String, Object>())).set(keys[1], value);
		else if (value == null)
			this.map.remove(path);
		else
			this.map.put(path, value);
	}

	public Set<String> getKeys(boolean deep) {
		return this.map.keySet();
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public FileConfiguration getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new FileConfiguration((Map<String, Object>) value) : null;
	}

	// Keeps no defaults: saveDefaultConfig writes the bundled file.
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copy) {
		return this;
	}

	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), new Yaml().dump(this.map));
	}

}
