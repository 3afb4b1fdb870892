/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity {
	String getName();
	PlayerInventory getInventory();
	ItemStack getItemInHand();
	InventoryView getOpenInventory();
	InventoryView openInventory(Inventory inventory);
	void closeInventory();
}
