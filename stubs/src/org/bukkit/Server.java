/* Stand-in of the server (Bukkit API). */
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {
	String getVersion();
	World getWorld(String name);
	PluginManager getPluginManager();
	Inventory createInventory(InventoryHolder owner, int size, String title);
}
