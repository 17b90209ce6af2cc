// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

import java.util.List;

public interface World {

	List<?> getEntities();

	Chunk[] getLoadedChunks();
}
