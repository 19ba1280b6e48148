/*
 * Covers the death section: respawns run their commands after a delay given in ticks, and older
 * settings files gain the new keys. start() writes the given settings, starts the plugin and feeds
 * console lines, collecting everything printed in out.
 */
package de.draletro.coj;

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
     * JUnit builds a new instance for each test, so each test reads only its own output.
     */
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    JavaPlugin start(String settings, String... lines) throws Exception {
        System.setOut(new PrintStream(out, true));
        Files.createDirectories(SETTINGS.getParent());
        Files.writeString(SETTINGS, settings);
        JavaPlugin plugin = Bukkit.start(new File("target/classes"));
        for (String line : lines) {
            Bukkit.console(line);
        }
        return plugin;
    }

    @Test
    public void joinQuitAndRespawnAfterTheDelayRunTheirCommands() throws Exception {
        JavaPlugin plugin = start("{join: {enable: true, commandsAsConsole: ['a %player%']}, leave: {enable: true, commandsAsConsole: [b]},"
                + " death: {enable: true, delay: 10, commandsAsConsole: ['c %player%'], commandsAsPlayer: [d]}}",
                "join Steve", "quit Steve", "respawn Steve");
        assertTrue(out.toString().startsWith("CONSOLE issued server command: /a Steve\n"));
        assertTrue(out.toString().endsWith("CONSOLE issued server command: /b\n"));
        // The respawn commands run on the scheduler thread after 10 × 50 = 500 ms. They are absent
        // before this wait and present after 1000 ms.
        Thread.sleep(1000);
        assertTrue(out.toString().endsWith("/b\nCONSOLE issued server command: /c Steve\nSteve issued server command: /d\n"));
        plugin.onDisable();
    }

    @Test
    public void respawnRunsNothingWhenDeathIsDisabled() throws Exception {
        start("{death: {enable: false, delay: 0, commandsAsConsole: [c]}}", "respawn Steve");
        // With delay 0 an enabled section would print at once, so 300 ms is long enough to prove
        // that nothing ran.
        Thread.sleep(300);
        assertEquals("", out.toString());
    }

    @Test
    public void startingOnSettingsOfVersion10AddsTheDeathKeysAndKeepsTheOwnersValues() throws Exception {
        // The saved file keeps join exactly as given and adds the bundled death section, whose
        // delay is 40.
        start("{join: {enable: false}}");
        String saved = Files.readString(SETTINGS);
        assertTrue(saved.contains("join: {enable: false}\n") && saved.contains("delay: 40"));
    }

}
