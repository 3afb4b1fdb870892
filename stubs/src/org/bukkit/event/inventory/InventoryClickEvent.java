/* Stand-in of the server (Bukkit API): a click on a slot of the top inventory of a view. */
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
	private final int slot;
	private boolean cancel;

	public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int slot) {
		this.view = view;
		this.type = type;
		this.slot = slot;
	}

	public Inventory getInventory() { return view.getTopInventory(); }
	public HumanEntity getWhoClicked() { return view.getPlayer(); }
	public ItemStack getCurrentItem() { return getInventory().getItem(slot); }
	public InventoryType.SlotType getSlotType() { return type; }
	public int getSlot() { return slot; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
