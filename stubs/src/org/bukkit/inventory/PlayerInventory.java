/* Stand-in of the server (Bukkit API). */
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	ItemStack getItemInHand();
	void setHeldItemSlot(int slot);
}
