/*
 * Runs the commands configured under leave when a player quits, mirroring the join handling but
 * reading its own leave.enable flag and lists.
 */
package de.draletro.coj.events;

import de.draletro.coj.organization.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitEvent implements Listener {

	private Main plugin;
	
	public QuitEvent(Main plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		// Configuration is read at each quit, so a reload through the ljc command applies to the
		// next one.
		FileConfiguration c = plugin.settings.getConfig();
		List<String> consoleCommandList = c.getStringList("leave.commandsAsConsole");
		List<String> playerCommandList = c.getStringList("leave.commandsAsPlayer");
		ConsoleCommandSender console = Bukkit.getConsoleSender();
		Player p = e.getPlayer();
		String playername = p.getName();
		
		if(c.getBoolean("leave.enable")){
			System.out.println("test");
			for(String command : consoleCommandList) {
				Bukkit.dispatchCommand(console, command.replace("%player%", playername));
			}
			
			for(String command : playerCommandList) {
				// Player commands are dispatched as the quitting player, so they are subject to
				// that player's permissions; console commands have already run.
				Bukkit.dispatchCommand(p, command.replace("%player%", playername));
			}
		}
		
	}
	
}
