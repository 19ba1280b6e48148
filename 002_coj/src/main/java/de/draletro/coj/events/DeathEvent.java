/*
 * Runs configured commands a set number of ticks after a player respawns. The handler reads the
 * plugin's settings when the event fires and schedules one delayed task. That task checks the
 * enable flag, then dispatches the console command list followed by the player command list, with
 * the player's name filled in.
 */
package de.draletro.coj.events;

import de.draletro.coj.organization.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class DeathEvent implements Listener {
    private Main plugin;

    public DeathEvent(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDeath(PlayerRespawnEvent e) {

        // The same configuration object is used later inside the delayed task, so values are read
        // when the task runs, not when it is scheduled.
        FileConfiguration settings = plugin.settings.getConfig();
        ConsoleCommandSender console = Bukkit.getConsoleSender();

        // delay in server ticks before the respawn commands run
        int delay = settings.getInt("death.delay");

        // The task runs once after delay ticks. At the usual 20 ticks per second, a delay of 40
        // means about two seconds; a missing key reads as 0.
        new BukkitRunnable()
        {
            @Override
            public void run()
            {
                if (e.getPlayer() instanceof Player) {
                    Player p = e.getPlayer();

                    // The flag is checked only when the task runs, so a task is scheduled on every
                    // respawn even while the feature is off.
                    if (settings.getBoolean("death.enable")) {

                        for (String command : settings.getStringList("death.commandsAsConsole")) {
                            // Every %player% is replaced, so "heal %player%" for Steve becomes
                            // "heal Steve".
                            Bukkit.dispatchCommand(console, command.replace("%player%", p.getName()));
                        }

                        for (String command : settings.getStringList("death.commandsAsPlayer")) {
                            // These commands are sent as the player and are subject to that
                            // player's permissions.
                            Bukkit.dispatchCommand(p, command.replace("%player%", p.getName()));
                        }

                    }
                }
            }
        }.runTaskLater(plugin, delay);

    }

}
