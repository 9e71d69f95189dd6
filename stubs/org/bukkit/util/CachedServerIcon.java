// Stand-in for the Bukkit API.
package org.bukkit.util;

import java.awt.image.BufferedImage;

public class CachedServerIcon {

	private BufferedImage image;

	public CachedServerIcon(BufferedImage image) {
		this.image = image;
	}

	/**
	 * Absent from Bukkit's interface.
	 */
	public BufferedImage getImage() {
		return this.image;
	}

}
