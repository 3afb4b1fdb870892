/* Stand-in of the server (Bukkit API): the static entry point to the one running server. */
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }
	/**
	 * Replaces any earlier server here, whereas Bukkit's own setServer throws once a server is
	 * already set.
	 */
	public static void setServer(Server s) { server = s; }
	public static String getVersion() { return server.getVersion(); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static boolean isPrimaryThread() { return server.isPrimaryThread(); }
	public static Inventory createInventory(InventoryHolder owner, int size, String title) { return server.createInventory(owner, size, title); }
}
