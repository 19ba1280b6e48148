/*
 * Drives the built plugin through the Bukkit test server: start loads it from target/classes, and
 * console() feeds it join, quit and command lines. Both tests share the settings file under
 * plugins/LightJoinCommand. The first test writes its own settings before starting, and the second
 * deletes the file so that the plugin writes the bundled one.
 */
package de.draletro.coj;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class PluginTest {

	static final Path SETTINGS = Path.of("plugins/LightJoinCommand/settings.yml");
	
	/**
	 * Points System.out at a fresh buffer and never restores it, so the returned text holds only
	 * what these lines printed.
	 */
	static String console(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, UTF_8));
		for(String line : lines){
			Bukkit.console(line);
		}
		return out.toString(UTF_8);
	}
	
	@Test
	public void joinAndQuitRunConsoleCommandsBeforePlayerCommands() throws Exception {
		// %player% becomes the joining name, Steve; [d] has no placeholder and runs as plain /d.
		String settings = "{join: {enable: true, commandsAsConsole: ['a %player%'], commandsAsPlayer: ['b %player%']},"
				+ " leave: {enable: true, commandsAsConsole: ['c %player%'], commandsAsPlayer: [d]}}";
		Files.createDirectories(SETTINGS.getParent());
		Files.writeString(SETTINGS, settings);
		JavaPlugin plugin = Bukkit.start(new File("target/classes"));
		String output = console("join Steve", "quit Steve");
		assertTrue(output.startsWith("CONSOLE issued server command: /a Steve\nSteve issued server command: /b Steve\n"));
		assertTrue(output.endsWith("CONSOLE issued server command: /c Steve\nSteve issued server command: /d\n"));
		// Starting must leave an existing settings file exactly as written.
		assertEquals(settings, Files.readString(SETTINGS));
		plugin.onDisable();
	}
	
	@Test
	public void firstStartWritesSettingsAndLjcReloadsThem() throws Exception {
		Files.deleteIfExists(SETTINGS);
		Bukkit.start(new File("target/classes"));
		assertEquals(Files.readString(Path.of("src/main/resources/settings.yml")), Files.readString(SETTINGS));
		Files.writeString(SETTINGS, "{prefix: '&7P ', noPermission: '&4N', reload: '&aR', wrongCommand: '&cW',"
				+ " join: {enable: true, commandsAsConsole: [a], commandsAsPlayer: [ljc reload]}}");
		// The reload reply still uses the settings loaded at start, not the new file. The later
		// replies use the new prefix and messages, with & turned into §. Steve gets noPermission
		// because a player holds no permissions on this server.
		assertEquals("[CONSOLE] §6[LightJoinCommand] §aReloaded.\nCONSOLE issued server command: /a\n[Steve] §7P §4N\n[CONSOLE] §7P §cW\n[CONSOLE] §7P §cW\n",
				console("ljc reload", "join Steve", "ljc", "ljc foo"));
	}
	
}
