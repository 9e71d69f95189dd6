/*
 * Bukkit entry point. On enable it writes the default config, records the data folder, loads the
 * settings, builds the IP manager over ips.yml and registers the listener. Static accessors share
 * the folder and manager with the other classes.
 */
package me.obrorel.personalmotd;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class PersonalizedMOTD extends JavaPlugin {

	private static String folder;
	private static IPManager manager;

	@Override
	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		// Must run before ConfigurationFile is constructed, because its path is built from this
		// folder.
		folder = getDataFolder().getAbsolutePath();
		Settings.init(getConfig());
		MOTDListener listener = new MOTDListener();
		ConfigurationFile ips = new ConfigurationFile("ips.yml");
		manager = new IPManager(ips);
		manager.load();
		Bukkit.getPluginManager().registerEvents(listener, this);
	}

	@Override
	public void onDisable() {
		manager.unload();
	}

	public static void log(String prefix, String message, boolean red) {
		// Messages print only in debug mode; red ones go to standard error.
		if (!Settings.debugmode)
			return;
		if (red)
			System.err.println("[PersonalizedMOTD] (" + prefix + ") " + message);
		else
			System.out.println("[PersonalizedMOTD] (" + prefix + ") " + message);
	}

	public static String getPluginFolder() {
		return folder;
	}

	public static IPManager getManager() {
		return manager;
	}

}
