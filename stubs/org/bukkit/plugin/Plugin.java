// Stand-in for the Bukkit API (not the real one): only what this plug-in calls.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

	PluginDescriptionFile getDescription();

	Server getServer();
}
