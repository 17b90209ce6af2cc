/*
 * Handles the ram command. The view subcommand reports JVM memory in megabytes plus entity and
 * loaded-chunk counts summed over every world. The clear subcommand runs a garbage collection on a
 * later server tick and reports the change in used memory. Players need the ramcleaner.use
 * permission and get colored chat; other senders skip that check and get the same text, uncolored,
 * on standard output.
 */
package me.solvovik.main;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PluginCommand implements CommandExecutor {

	/**
	 * Translates ampersand color codes, so &7 becomes the gray code; unlike Methods.formatText it
	 * has no guard for null or empty input.
	 */
	public static String color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			final Player player = (Player) sender;
			if (!player.hasPermission("ramcleaner.use")) {
				player.sendMessage(color("&cYou don't have permissions."));
			} else {
				if (args.length == 0) {
					String ver = Main.getPlugin().getDescription().getVersion();
					// Takes the first listed author, so the plugin description must declare at
					// least one.
					String auth = Main.getPlugin().getDescription().getAuthors().get(0);
					player.sendMessage(color("&7RAMCleaner version &6" + ver + " &7by &6" + auth + "&7."));
					player.sendMessage(color("&6/ram view &7- Returns an overview of the server's RAM usage."));
					player.sendMessage(color("&6/ram clear &7- Clear the garbage collection (unused RAM)."));
				} else {
					if (args[0].equalsIgnoreCase("view")) {
						int entities = 0, chunks = 0;
						long freeRAM, allocatedRAM, maxRAM;
						// Each figure is divided by 1024 twice and truncated to whole megabytes,
						// so 536870912 bytes gives 512.
						maxRAM = Runtime.getRuntime().maxMemory() / 1024 / 1024;
						allocatedRAM = Runtime.getRuntime().totalMemory() / 1024 / 1024;
						freeRAM = Runtime.getRuntime().freeMemory() / 1024 / 1024;
						for (World world : Main.getPlugin().getServer().getWorlds()) {
							entities += world.getEntities().size();
						}
						for (World world : Main.getPlugin().getServer().getWorlds()) {
							chunks += world.getLoadedChunks().length;
						}
						player.sendMessage(color("&7Allocated ram: &6" + (allocatedRAM) + "Mb"));
						// Used is allocated minus free after both were truncated, so it can be one
						// above the exact figure: 512.1 and 100.9 give 412, not 411.
						player.sendMessage(color("&7Used ram: &6" + (allocatedRAM - freeRAM) + "Mb &7/ &6" + maxRAM + "Mb"));
						player.sendMessage(color("&7Total entities: &6" + entities));
						player.sendMessage(color("&7Loaded chunks: &6" + chunks));
						return true;
					}
					// Reached only when the first argument is not view, since view returns above;
					// anything other than clear falls through to the invalid-subcommand message.
					if (args[0].equalsIgnoreCase("clear")) {
						// Read before scheduling; the anonymous task reads this effectively final
						// value after the collection.
						long oldUse = ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024 / 1024);
						player.sendMessage(color("&7Cleaning ram in progress, please wait..."));
						// Collect on the next server tick and report the difference
						new BukkitRunnable() {
							
							@Override
							public void run() {
								Runtime.getRuntime().gc();
								long use = ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024 / 1024);
								// Negative when usage grew between the two readings; gc is only a
								// request to the JVM, so the drop is not guaranteed.
								long clearedRAM = oldUse - use;
								player.sendMessage(color("&aSuccessfully cleared " + clearedRAM + "Mb RAM."));
							}
						}.runTask(Main.getPlugin());
					} else {
						player.sendMessage(color("&cInvalid subcommand. Type /ram for help."));
					}
				}
			}
		} else {
			if (args.length == 0) {
				String ver = Main.getPlugin().getDescription().getVersion();
				String auth = Main.getPlugin().getDescription().getAuthors().get(0);
				System.out.println("RAMCleaner version " + ver + " by " + auth + ".");
				System.out.println("/ram view - Returns an overview of the server's RAM usage.");
				System.out.println("/ram clear - Clear the garbage collection (unused RAM).");
			} else {
				if (args[0].equalsIgnoreCase("view")) {
					int entities = 0, chunks = 0;
					long freeRAM, allocatedRAM, maxRAM;
					maxRAM = Runtime.getRuntime().maxMemory() / 1024 / 1024;
					allocatedRAM = Runtime.getRuntime().totalMemory() / 1024 / 1024;
					freeRAM = Runtime.getRuntime().freeMemory() / 1024 / 1024;
					for (World world : Main.getPlugin().getServer().getWorlds()) {
						entities += world.getEntities().size();
					}
					for (World world : Main.getPlugin().getServer().getWorlds()) {
						chunks += world.getLoadedChunks().length;
					}
					System.out.println("Allocated ram: " + (allocatedRAM) + "Mb");
					System.out.println("Used ram: " + (allocatedRAM - freeRAM) + "Mb /" + maxRAM);
					System.out.println("Total entities: " + entities);
					System.out.println("Loaded chunks: " + chunks);
					return true;
				}
				if (args[0].equalsIgnoreCase("clear")) {
					long oldUse = ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024 / 1024);
					System.out.println("Cleaning ram in progress, please wait...");
					// runTask queues the task on the main thread for the next tick, so onCommand
					// returns first and the report arrives later.
					new BukkitRunnable() {
						
						@Override
						public void run() {
							Runtime.getRuntime().gc();
							long use = ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024 / 1024);
							long clearedRAM = oldUse - use;
							System.out.println("Successfully cleared " + clearedRAM + "Mb RAM.");
						}
					}.runTask(Main.getPlugin());
				} else {
					System.out.println("Invalid subcommand. Type /ram for help.");
				}
			}
		}
		// Always true, so Bukkit never shows the command's usage text, even after an invalid
		// subcommand.
		return true;
	}

}
