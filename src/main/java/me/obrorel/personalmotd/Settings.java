/*
 * Holds three config values in static fields. init fills them from the plugin config on enable,
 * and the listener and logger read them.
 */
package me.obrorel.personalmotd;

import org.bukkit.configuration.file.FileConfiguration;

public class Settings {

	public static boolean debugmode;
	public static String defaultmotd;
	public static String personalmotd;

	public static void init(FileConfiguration config) {
		debugmode = config.getBoolean("debug-mode");
		defaultmotd = config.getString("default-motd");
		personalmotd = config.getString("personal-motd");
	}

}
