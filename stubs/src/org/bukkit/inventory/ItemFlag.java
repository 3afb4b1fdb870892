/* Stand-in of the server (Bukkit API). */
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_POTION_EFFECTS
}
