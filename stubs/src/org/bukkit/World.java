/* Stand-in of the server (Bukkit API). */
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Declares only four of Bukkit's World methods.
 */
public interface World {
	String getName();
	Block getBlockAt(int x, int y, int z);
	Entity spawnEntity(Location location, EntityType type);
	List<Entity> getEntities();
}
