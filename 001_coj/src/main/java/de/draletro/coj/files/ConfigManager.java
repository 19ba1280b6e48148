/*
 * Keeps settings.yml in the plugin's data folder. The constructor copies the bundled file there
 * when it is absent and then loads it. reloadConfig rereads the file, and saveConfig writes the
 * loaded values back, printing an error instead of throwing when that fails.
 */
package de.draletro.coj.files;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {

	private JavaPlugin plugin;
	private File file;
	private FileConfiguration config;
	
	public ConfigManager(JavaPlugin plugin){
		this.plugin = plugin;
		file = new File(plugin.getDataFolder(), "settings.yml");
		if(!file.exists()){
			plugin.saveResource("settings.yml", false);
		}
		reloadConfig();
	}
	
	public FileConfiguration getConfig(){
		return config;
	}
	
	public void reloadConfig(){
		config = YamlConfiguration.loadConfiguration(file);
		// Keys missing from the file fall back to the bundled settings.yml.
		config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(plugin.getResource("settings.yml"), StandardCharsets.UTF_8)));
	}
	
	public void saveConfig(){
		try{
			config.save(file);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
}
