/*
 * Handles two server events. On login, a player's address is recorded the first time their UUID is
 * seen. On a server-list ping, the address is looked up to choose between the default MOTD and the
 * personal one with the name filled in. The icon is a head built from a skin fetched over HTTP.
 */
package me.obrorel.personalmotd;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.util.CachedServerIcon;

public class MOTDListener implements Listener {

	/*
	 * Event trigger is called when ping is sent to server.
	 */
	@EventHandler
	public void onMOTD(ServerListPingEvent event) {
		String name = PersonalizedMOTD.getManager().getName(event.getAddress());
		if (name.equalsIgnoreCase("")) {
			BufferedImage head = headImage("char");
			CachedServerIcon icon = iconImage(head);
			event.setServerIcon(icon);

			event.setMotd(Settings.defaultmotd);

			PersonalizedMOTD.log("PING", "UNKNOWN has pinged the server.", false);
			return;
		}

		BufferedImage head = headImage(name);
		CachedServerIcon icon = iconImage(head);
		event.setServerIcon(icon);

		// replaceAll treats the pattern as a regex and the name as a replacement string, so "$" or
		// "\" in a name would be interpreted.
		String motd = Settings.personalmotd.replaceAll("%PLAYER%", name);
		event.setMotd(motd);

		PersonalizedMOTD.log("PING", name + " has pinged the server.", false);
	}

	/*
	 * Event trigger is called when player joins the server.
	 */
	@EventHandler
	public void onLogin(PlayerLoginEvent event) {
		// Stores only for unknown UUIDs, so a known player joining from a new address keeps the
		// old entry.
		if (!PersonalizedMOTD.getManager().has(event.getPlayer().getUniqueId()))
			PersonalizedMOTD.getManager().store(event.getPlayer(), event.getAddress());
	}

	private CachedServerIcon iconImage(BufferedImage image) {
		try {
			return Bukkit.loadServerIcon(image);
		} catch (Exception e) {
			// Any exception gives a null icon.
			return null;
		}
	}

	private BufferedImage headImage(String name) {
		try {
			URL url = new URL("http://s3.amazonaws.com/MinecraftSkins/" + name + ".png");
			BufferedImage skin = ImageIO.read(url);
			// Copies the 8x8 face at (8,8) and the hat layer at (40,8), each scaled 8 times to
			// fill 64x64, with the hat drawn over the face.
			BufferedImage head = new BufferedImage(64, 64, BufferedImage.TYPE_INT_BGR);
			Image face = skin.getSubimage(8, 8, 8, 8);
			Image hat = skin.getSubimage(40, 8, 8, 8);
			head.getGraphics().drawImage(face, 0, 0, 64, 64, null);
			head.getGraphics().drawImage(hat, 0, 0, 64, 64, null);
			return head;
		} catch (Exception e) {
			// A download or read failure yields null, which is passed on to iconImage.
			return null;
		}
	}

}
