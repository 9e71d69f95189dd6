// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

public class Player {

	private String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public UUID getUniqueId() {
		// Always the name's offline-mode UUID.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + this.name).getBytes());
	}

}
