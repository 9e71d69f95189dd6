// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {

	private Player player;
	private InetAddress address;

	/**
	 * Takes no hostname, unlike Bukkit's constructor.
	 */
	public PlayerLoginEvent(Player player, InetAddress address) {
		this.player = player;
		this.address = address;
	}

	public Player getPlayer() {
		return this.player;
	}

	public InetAddress getAddress() {
		return this.address;
	}

}
