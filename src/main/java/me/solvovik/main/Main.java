/*
 * Plugin entry point: on enable it prints a colored banner to the console, stores itself in a
 * static field and binds the ram command to its executor; on disable it clears that field and
 * prints a matching banner.
 */
package me.solvovik.main;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Plugin plugin;
	
	private final CommandSender console = Bukkit.getConsoleSender();
	
	@Override
	public void onEnable() {
		console.sendMessage(Methods.formatText("&a============================="));
		console.sendMessage(Methods.formatText("&7" + getDescription().getName() + " " + getDescription().getVersion() + " by &bEXAMPLEDEV &c<3&7!"));
		console.sendMessage(Methods.formatText("&7Action: &aEnabling&7..."));
		console.sendMessage(Methods.formatText("&a============================="));
		// Set before commands are registered, so the executor, which reaches the plugin only
		// through getPlugin, finds it set once it can be run.
		plugin = this;
		registerCommands();
	}
	
	@Override
	public void onDisable() {
		plugin = null;
		console.sendMessage(Methods.formatText("&a============================="));
		console.sendMessage(Methods.formatText("&7" + getDescription().getName() + " " + getDescription().getVersion() + " by &bEXAMPLEDEV &c<3&7!"));
		console.sendMessage(Methods.formatText("&7Action: &cDisabling&7..."));
		console.sendMessage(Methods.formatText("&a============================="));
		
	}
	
	public void registerCommands() {
		// getCommand returns null unless ram is declared in the plugin description, so that entry
		// must exist.
		getCommand("ram").setExecutor(new PluginCommand());
	}

	public static Plugin getPlugin() {
		return plugin;
	}
	
}
