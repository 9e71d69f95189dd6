// Stand-in for the host server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.yaml.snakeyaml.Yaml;

import com.sun.net.httpserver.HttpServer;

public class StandInServer {

	public static JavaPlugin enable(File folder) throws ReflectiveOperationException {
		FileConfiguration description = new FileConfiguration(new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml")));
		// Loaded by the test class loader, not a per-plugin one as in Bukkit.
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + description.getString("name"));
		// Only onEnable runs; Bukkit calls onLoad first.
		plugin.onEnable();
		return plugin;
	}

	/*
	 * Serves skins/NAME.png as the proxy of every http request.
	 */
	public static HttpServer serveSkins(File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/MinecraftSkins/", exchange -> {
			File skin = new File(folder, "skins/" + new File(exchange.getRequestURI().getPath()).getName());
			if (skin.isFile()) {
				exchange.sendResponseHeaders(200, skin.length());
				Files.copy(skin.toPath(), exchange.getResponseBody());
			} else
				exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	public static void main(String[] args) throws Exception {
		File folder = new File(".");
		HttpServer skins = serveSkins(folder);
		JavaPlugin plugin = enable(folder);
		Scanner console = new Scanner(System.in);
		for (String[] words; console.hasNextLine() && !(words = console.nextLine().split(" "))[0].equals("stop");) {
			if (words[0].equals("login"))
				Bukkit.getPluginManager().callEvent(new PlayerLoginEvent(new Player(words[1]), InetAddress.getByName(words[2])));
			if (!words[0].equals("ping"))
				continue;
			ServerListPingEvent event = new ServerListPingEvent(InetAddress.getByName(words[1]));
			Bukkit.getPluginManager().callEvent(event);
			File icon = new File("icon-" + words[1] + ".png");
			if (event.getServerIcon() != null)
				ImageIO.write(event.getServerIcon().getImage(), "png", icon);
			System.out.println("MOTD: " + event.getMotd() + "\nIcon: " + (event.getServerIcon() == null ? "none" : icon));
		}
		Bukkit.getPluginManager().disablePlugin(plugin);
		skins.stop(0);
	}

}
