/*
 * Keeps a map from player UUID to a "name;address" string and mirrors it in the "ips" section of a
 * YAML file. load fills the map from the file. store first drops every entry holding the same
 * address and then saves the new one. getName resolves a pinging address back to a player name by
 * scanning the map.
 */
package me.obrorel.personalmotd;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public class IPManager {

	private HashMap<UUID, String> ips = new HashMap<UUID, String>();
	private ConfigurationFile config;

	public IPManager(ConfigurationFile config) {
		this.config = config;
	}

	public void load() {
		if (this.config.getConfig().getConfigurationSection("ips") == null)
			return;

		for (String key : this.config.getConfig().getConfigurationSection("ips").getKeys(false)) {
			UUID uuid = UUID.fromString(key);
			// Meeting a UUID already in the map returns from load at once, so later keys are not
			// read and the log line is skipped.
			if (this.ips.containsKey(uuid))
				return;
			String data = this.config.getConfig().getString("ips." + key);
			this.ips.put(uuid, data);
		}

		PersonalizedMOTD.log("DATA", "Loaded IPS.", false);
	}

	public void unload() {
		this.ips.clear();
		PersonalizedMOTD.log("DATA", "Unloaded IPS.", false);
	}

	public void store(Player player, InetAddress ip) {
		String uuid = player.getUniqueId().toString();

		/* Remove any pre-existing references to target IP. */
		clearAll(ip);

		/* Now that any leftover IP references are deleted, save target IP. */
		this.config.getConfig().set("ips." + uuid, player.getName() + ";" + ip.toString());
		// This save also persists the removals that clearAll made just before, since clearAll
		// itself never saves.
		this.config.save();
		this.ips.put(player.getUniqueId(), player.getName() + ";" + ip.toString());
		PersonalizedMOTD.log("DATA", "Stored '" + player.getName() + "' as '" + ip.toString() + "'.", false);
	}

	public void clearAll(InetAddress ip) {
		UUID uuid = getUUID(ip.toString());
		// Looks the address up again after each removal, deleting every UUID that holds it from
		// both the file and the map until none is left.
		while (uuid != null) {
			this.config.getConfig().set("ips." + uuid.toString(), null);
			this.ips.remove(uuid);
			uuid = getUUID(ip.toString());
		}
	}

	public UUID getUUID(String ip) {
		for (UUID uuid : this.ips.keySet()) {
			String data = this.ips.get(uuid);
			String[] parsed = parse(data);
			String address = parsed[1];
			if (address.equalsIgnoreCase(ip) || address.equalsIgnoreCase("/" + ip))
				return uuid;
		}
		return null;
	}

	public String getName(InetAddress address) {
		String ip = address.getHostAddress();
		UUID uuid = getUUID(ip);
		// An empty name means the address is unknown; MOTDListener checks for exactly this value.
		if (uuid == null)
			return "";
		String data = this.ips.get(uuid);
		String[] parsed = parse(data);
		return parsed[0];
	}

	private String[] parse(String data) {
		return data.split(";");
	}

	public boolean has(Player player) {
		return has(player.getUniqueId());
	}

	public boolean has(UUID uuid) {
		return this.ips.containsKey(uuid);
	}

}
