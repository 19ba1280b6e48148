/*
 * Runs configured commands when a player joins and serves the ljc command that reloads settings.
 * onJoin reads the join section from plugin.settings on every event, so a reload applies at the
 * next join; onCommand checks permission, then arguments, and answers with a prefixed message.
 */
package de.draletro.coj.events;

import de.draletro.coj.organization.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener, CommandExecutor {

	private Main plugin;
	
	public JoinEvent(Main plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		FileConfiguration c = plugin.settings.getConfig();
		List<String> consoleCommandList = c.getStringList("join.commandsAsConsole");
		List<String> playerCommandList = c.getStringList("join.commandsAsPlayer");
		ConsoleCommandSender console = Bukkit.getConsoleSender();
		Player p = e.getPlayer();
		String playername = p.getName();
		
		if(c.getBoolean("join.enable")){
			
			// Console commands run before player commands; %player% becomes the joining name, so
			// give %player% diamond for Steve runs give Steve diamond.
			for(String command : consoleCommandList) {
				Bukkit.dispatchCommand(console, command.replace("%player%", playername));
			}
			
			for(String command : playerCommandList) {
				Bukkit.dispatchCommand(p, command.replace("%player%", playername));
			}
			
		}
		
	}
	
	@SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		 
		FileConfiguration c = plugin.settings.getConfig();
		// & turns into the section sign Minecraft uses for colour codes, so &a becomes §a.
		String prefix = c.getString("prefix").replace("&", "§");
		String noPermission = c.getString("noPermission").replace("&", "§");
		String reload = c.getString("reload").replace("&", "§");
		String wrongCommand = c.getString("wrongCommand").replace("&", "§");
		
		if(sender.hasPermission("lightjoincommand.reload")){
			if(args.length == 1){
				// Only exactly one argument equal to reload triggers a reload; anything else gets
				// wrongCommand.
				if(args[0].equals("reload")){
					plugin.settings.reloadConfig();
					sender.sendMessage(prefix + reload);
				}else{
					sender.sendMessage(prefix + wrongCommand);
				}
			}else{
				sender.sendMessage(prefix + wrongCommand);
			}
		}else{
			
			sender.sendMessage(prefix + noPermission);
			
		}
		
		return true;
	}
	
}
