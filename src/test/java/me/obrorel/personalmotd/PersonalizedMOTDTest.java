/*
 * Exercises the plugin through stub server classes. Each test gets a fresh temporary folder, a
 * local HTTP server that serves that folder's skins, and a newly enabled plugin whose files the
 * tests read under plugins/PersonalizedMOTD. Tests fire login and ping events through the shared
 * plugin manager, then check the event, the saved ips.yml or captured console output. Teardown
 * disables the plugin before stopping the skin server.
 */
package me.obrorel.personalmotd;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.StandInServer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class PersonalizedMOTDTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Answers skin requests that reach it through the http.proxy system properties set by
	 * serveSkins.
	 */
	private HttpServer skins;
	private JavaPlugin plugin;

	@Before
	public void start() throws Exception {
		this.skins = StandInServer.serveSkins(this.folder.getRoot());
		this.folder.newFolder("skins");
		skin("Alice", Color.RED);
		skin("char", Color.BLUE);
		this.plugin = StandInServer.enable(this.folder.getRoot());
	}

	@After
	public void stop() {
		Bukkit.getPluginManager().disablePlugin(this.plugin);
		this.skins.stop(0);
	}

	private void skin(String name, Color face) throws Exception {
		// Pixel (8,15) is the bottom-left of the 8x8 face area at 8..15, and (47,8) the top-right
		// of the overlay area at x 40..47, y 8..15.
		BufferedImage skin = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
		skin.setRGB(8, 15, face.getRGB());
		skin.setRGB(47, 8, Color.GREEN.getRGB());
		ImageIO.write(skin, "png", new File(this.folder.getRoot(), "skins/" + name + ".png"));
	}

	private File data(String name) {
		return new File(this.folder.getRoot(), "plugins/PersonalizedMOTD/" + name);
	}

	private void login(String name, String address) throws Exception {
		Bukkit.getPluginManager().callEvent(new PlayerLoginEvent(new Player(name), InetAddress.getByName(address)));
	}

	private ServerListPingEvent ping(String address) throws Exception {
		ServerListPingEvent event = new ServerListPingEvent(InetAddress.getByName(address));
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	private String recorded(String name) {
		return YamlConfiguration.loadConfiguration(data("ips.yml")).getString("ips." + new Player(name).getUniqueId());
	}

	@Test
	public void loginRecordsUnknownPlayerAndReplacesOthersAtAddress() throws Exception {
		login("Alice", "10.0.0.5");
		// A second address for a known player leaves the first record in place.
		login("Alice", "10.0.0.6");
		assertEquals("Alice;/10.0.0.5", recorded("Alice"));
		// A new player at an already recorded address removes the earlier player's entry.
		login("Bob", "10.0.0.5");
		assertNull(recorded("Alice"));
		assertEquals("Bob;/10.0.0.5", recorded("Bob"));
	}

	@Test
	public void pingFromRecordedAddressIsPersonalWithHead() throws Exception {
		login("Alice", "10.0.0.5");
		ServerListPingEvent event = ping("10.0.0.5");
		assertEquals("Welcome back, Alice!", event.getMotd());
		// Scaled eightfold to 64x64, face pixel (8,15) covers icon x 0..7, y 56..63, hence (0,60);
		// overlay pixel (47,8) covers x 56..63, y 0..7, hence (60,0).
		assertEquals(Color.RED.getRGB(), event.getServerIcon().getImage().getRGB(0, 60));
		assertEquals(Color.GREEN.getRGB(), event.getServerIcon().getImage().getRGB(60, 0));
	}

	@Test
	public void pingFromUnknownAddressIsDefaultWithCharHeadIfAny() throws Exception {
		assertEquals(0, data("ips.yml").length());
		assertEquals(Color.BLUE.getRGB(), ping("10.0.0.9").getServerIcon().getImage().getRGB(0, 60));
		// Without char.png the skin server answers 404, which should give no icon and the default
		// MOTD.
		new File(this.folder.getRoot(), "skins/char.png").delete();
		ServerListPingEvent event = ping("10.0.0.9");
		assertEquals("A Minecraft Server", event.getMotd());
		assertNull(event.getServerIcon());
	}

	@Test
	public void restartLoadsRecordedAddressesAndEditedConfig() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		login("Alice", "10.0.0.5");
		// Debug is turned on only now, so the earlier login prints nothing.
		Files.writeString(data("config.yml").toPath(), "debug-mode: true\npersonal-motd: Hi %PLAYER%\n");
		Bukkit.getPluginManager().disablePlugin(this.plugin);
		// saveDefaultConfig keeps the edited config.yml, and the stub getConfig rereads it.
		this.plugin = StandInServer.enable(this.folder.getRoot());
		ServerListPingEvent event = ping("10.0.0.5");
		System.setOut(console);
		assertEquals("Hi Alice", event.getMotd());
		assertEquals("[PersonalizedMOTD] (DATA) Loaded IPS.\n[PersonalizedMOTD] (PING) Alice has pinged the server.", out.toString().trim());
	}

}
