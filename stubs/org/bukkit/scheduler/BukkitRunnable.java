// Stand-in for the Bukkit API, not the real one.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	/** Hands this task to the plug-in's server, which runs it on its next tick. */
	public BukkitTask runTask(Plugin plugin) {
		plugin.getServer().runTask(this);
		return new BukkitTask() {
		};
	}
}
