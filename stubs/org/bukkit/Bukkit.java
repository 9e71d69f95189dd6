// Stand-in for the Bukkit API.
package org.bukkit;

import java.awt.image.BufferedImage;

import org.bukkit.plugin.PluginManager;
import org.bukkit.util.CachedServerIcon;

public class Bukkit {

	private static PluginManager manager = new PluginManager();

	/**
	 * Needs no server set, unlike Bukkit.
	 */
	public static PluginManager getPluginManager() {
		return manager;
	}

	public static CachedServerIcon loadServerIcon(BufferedImage image) {
		if (image == null || image.getWidth() != 64 || image.getHeight() != 64)
			throw new IllegalArgumentException("Not a 64x64 image");
		return new CachedServerIcon(image);
	}

}
