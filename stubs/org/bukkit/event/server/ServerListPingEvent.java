// Stand-in for the Bukkit API.
package org.bukkit.event.server;

import java.net.InetAddress;

import org.bukkit.util.CachedServerIcon;

public class ServerListPingEvent {

	private InetAddress address;
	private String motd;
	private CachedServerIcon icon;

	/**
	 * MOTD starts null; Bukkit's constructor takes one.
	 */
	public ServerListPingEvent(InetAddress address) {
		this.address = address;
	}

	public InetAddress getAddress() {
		return this.address;
	}

	public String getMotd() {
		return this.motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}

	public CachedServerIcon getServerIcon() {
		return this.icon;
	}

	public void setServerIcon(CachedServerIcon icon) {
		this.icon = icon;
	}

}
