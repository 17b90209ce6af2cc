// Stand-in for the Bukkit API, not the real one.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

	PluginDescriptionFile getDescription();

	Server getServer();
}
