// Stand-in for the Bukkit API, not the real one.
package org.bukkit.command;

public class PluginCommand extends Command {

	private final String name;
	private CommandExecutor executor;

	public PluginCommand(String name) {
		this.name = name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Hands the command to its executor; when that answers false, sends the usage, "/" and the name. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean valid = executor.onCommand(sender, this, label, args);
		if (!valid) sender.sendMessage("/" + name);
		return valid;
	}
}
