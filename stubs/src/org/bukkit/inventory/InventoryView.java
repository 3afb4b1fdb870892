/* Stand-in of the server (Bukkit API): the inventory a player has open above the player's own. */
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
	public abstract Inventory getTopInventory();
	public abstract Inventory getBottomInventory();
	public abstract HumanEntity getPlayer();

	/** The raw slots of the view number the top inventory's slots first, then the bottom one's. */
	public int convertSlot(int rawSlot) {
		return rawSlot < getTopInventory().getSize() ? rawSlot : rawSlot - getTopInventory().getSize();
	}

	public ItemStack getItem(int rawSlot) { return inventory(rawSlot).getItem(convertSlot(rawSlot)); }
	public void setItem(int rawSlot, ItemStack item) { inventory(rawSlot).setItem(convertSlot(rawSlot), item); }

	private Inventory inventory(int rawSlot) {
		return rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
	}
}
