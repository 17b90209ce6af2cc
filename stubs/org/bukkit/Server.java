// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

import java.util.List;

import org.bukkit.command.ConsoleCommandSender;

public interface Server {

	List<World> getWorlds();

	ConsoleCommandSender getConsoleSender();

	/** Runs the task on the next tick (the real API goes through the scheduler). */
	void runTask(Runnable task);
}
