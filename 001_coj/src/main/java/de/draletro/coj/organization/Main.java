/*
 * Starts the plugin: builds the settings holder, binds the ljc command and registers the join and
 * quit listeners, logging each step.
 */
package de.draletro.coj.organization;

import de.draletro.coj.events.JoinEvent;
import de.draletro.coj.events.QuitEvent;
import de.draletro.coj.files.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public ConfigManager settings;
	
	@Override
	public void onEnable() {
		getLogger().info("LightJoinCommand - Enable Plugin LightJoinCommand by SampleDev v1.0");
		getLogger().info("LightJoinCommand - Generate settings.yml if not exist ...");
		// Created before any handler is registered, since both listeners and the command read
		// settings.
		settings = new ConfigManager(this);
		getLogger().info("LightJoinCommand - Register Plugins commands ...");
		getCommand("ljc").setExecutor(new JoinEvent(this));
		getLogger().info("LightJoinCommand - Register Events ...");
		PluginManager pm = Bukkit.getPluginManager();
		// A second JoinEvent instance serves as listener; it shares only the plugin reference with
		// the command executor.
		pm.registerEvents(new JoinEvent(this), this);
		pm.registerEvents(new QuitEvent(this), this);
		getLogger().info("LightJoinCommand - Plugin successfully enabled");
	}
	
	@Override
	public void onDisable() {
		getLogger().info("LightJoinCommand - Disable Plugin LightJoinCommand by SampleDev v1.0");
		getLogger().info("LightJoinCommand - Goodbye !");
	}
	
}
