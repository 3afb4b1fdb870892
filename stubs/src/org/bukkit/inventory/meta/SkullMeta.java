/* Stand-in of the server (Bukkit API). */
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	String getOwner();
	boolean setOwner(String owner);
}
