/* Stand-in of the server (Bukkit API). */
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only six of Bukkit's Server methods.
 */
public interface Server {
	String getVersion();
	World getWorld(String name);
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	boolean isPrimaryThread();
	Inventory createInventory(InventoryHolder owner, int size, String title);
}
