// Bukkit API stand-in and a server that enables one plugin, then reads console lines (see README).
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    /**
     * Bukkit offers getScheduler() instead of this public executor.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private static final ConsoleCommandSender console = () -> "CONSOLE";
    private static final Map<String, Function<Player, Object>> events =
            Map.of("join", PlayerJoinEvent::new, "quit", PlayerQuitEvent::new, "respawn", PlayerRespawnEvent::new);
    private static PluginManager pluginManager;
    private static JavaPlugin plugin;

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Returns nothing, and for a name the started plugin does not declare it prints an
     * issued-command line. Bukkit's dispatchCommand instead returns a boolean and tells the sender
     * the command is unknown.
     */
    public static void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = plugin.getCommand(words[0]);
        if (command == null) {
            System.out.println(sender.getName() + " issued server command: /" + line);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static JavaPlugin start(File file) throws Exception {
        pluginManager = new PluginManager();
        ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Bukkit.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public static void console(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ", 2);
        if (events.containsKey(words[0])) {
            pluginManager.callEvent(events.get(words[0]).apply(() -> words[1]));
        } else {
            dispatchCommand(console, line);
        }
    }

    public static void main(String[] args) throws Exception {
        start(new File(args[0]));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            console(in.nextLine());
        }
        scheduler.shutdown();
        scheduler.awaitTermination(1, TimeUnit.DAYS);
        plugin.onDisable();
    }
}
