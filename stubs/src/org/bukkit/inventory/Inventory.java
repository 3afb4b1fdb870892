/* Stand-in of the server (Bukkit API). */
package org.bukkit.inventory;

public interface Inventory {
	int getSize();
	String getName();
	ItemStack getItem(int index);
	void setItem(int index, ItemStack item);
	ItemStack[] getContents();
	void setContents(ItemStack[] items);
	void clear();
}
