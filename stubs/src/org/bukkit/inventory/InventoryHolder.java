/* Stand-in of the server (Bukkit API). */
package org.bukkit.inventory;

public interface InventoryHolder {
}
