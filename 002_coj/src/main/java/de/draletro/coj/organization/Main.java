/*
 * Sets the plugin up on enable. It first builds the settings manager, which the handlers reach
 * through this plugin, and then binds the ljc command to a JoinEvent. It registers the join, quit
 * and respawn listeners and finally saves the settings with defaults applied.
 */
package de.draletro.coj.organization;

import de.draletro.coj.events.DeathEvent;
import de.draletro.coj.events.JoinEvent;
import de.draletro.coj.events.QuitEvent;
import de.draletro.coj.files.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * This is shared state. Each handler holds this plugin and reads its configuration through
     * this field when its events fire.
     */
    public ConfigManager settings;

    public void onEnable() {

        getLogger().info("Enable Plugin LightJoinCommand by devTeam v1.2");

        getLogger().info("Generate settings.yml if not exist ...");

        this.settings = new ConfigManager(this);

        getLogger().info("Register Plugins commands ...");

        // This JoinEvent instance is separate from the one registered as a listener below.
        getCommand("ljc").setExecutor(new JoinEvent(this));


        getLogger().info("Register Events ...");

        PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(new JoinEvent(this),this);
        pm.registerEvents(new QuitEvent(this),this);
        pm.registerEvents(new DeathEvent(this),this);


        getLogger().info("LightJoinCommand - Plugin successfully enabled");

        // Setting copyDefaults marks the default values to be copied into the configuration, so
        // the save below can write them out.
        settings.getConfig().options().copyDefaults(true);

        settings.saveConfig();
    }

    public void onDisable() {

        getLogger().info("Disable Plugin LightJoinCommand by devTeam v1.2");
        getLogger().info("Goodbye !");

    }

}
