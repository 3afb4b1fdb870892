/* Stand-in of the server: a chest-like inventory with a title, or a player's own one with the slot in hand. */
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
	private final String title;
	private ItemStack[] items;
	private int held;

	public StandInInventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public int getSize() { return items.length; }
	public String getName() { return title; }
	public ItemStack getItem(int index) { return items[index]; }
	public void setItem(int index, ItemStack item) { items[index] = item == null ? null : item.clone(); }
	public ItemStack[] getContents() { return items.clone(); }
	public void setContents(ItemStack[] contents) {
		for (int i = 0; i < items.length; i++) {
			setItem(i, contents[i]);
		}
	}
	public void clear() { items = new ItemStack[items.length]; }
	public ItemStack getItemInHand() { return items[held] == null ? new ItemStack(Material.AIR) : items[held]; }
	/**
	 * Any slot is taken here; Bukkit throws unless the slot is a hotbar slot, 0 to 8.
	 */
	public void setHeldItemSlot(int slot) { held = slot; }
}
