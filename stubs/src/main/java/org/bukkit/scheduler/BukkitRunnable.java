// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.concurrent.TimeUnit;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskLater(JavaPlugin plugin, long delay) {
        // Runs on the single scheduler thread and returns no task, unlike Bukkit, which runs it on
        // the main thread and returns a BukkitTask.
        Bukkit.scheduler.schedule(this, delay * 50, TimeUnit.MILLISECONDS);
    }
}
