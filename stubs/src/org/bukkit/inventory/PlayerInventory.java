/* Stand-in of the server (Bukkit API). */
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	ItemStack getItemInHand();
	int getHeldItemSlot();
	void setHeldItemSlot(int slot);
}
