/* Stand-in of the server (Bukkit API): a click on a raw slot of a view, in the top inventory or in the player's own below it. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private final InventoryView view;
	private final InventoryType.SlotType type;
	private final int rawSlot;
	private boolean cancel;

	public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int rawSlot) {
		this.view = view;
		this.type = type;
		this.rawSlot = rawSlot;
	}

	public Inventory getInventory() { return view.getTopInventory(); }
	public HumanEntity getWhoClicked() { return view.getPlayer(); }
	public ItemStack getCurrentItem() { return view.getItem(rawSlot); }
	public InventoryType.SlotType getSlotType() { return type; }
	public int getSlot() { return view.convertSlot(rawSlot); }
	public int getRawSlot() { return rawSlot; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
