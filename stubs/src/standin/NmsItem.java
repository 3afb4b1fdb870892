/* Stand-in of the server: what the NMS item stacks of every revision share, a copy of the Bukkit item and its tag. */
package standin;

import org.bukkit.inventory.ItemStack;

public abstract class NmsItem {
	private final ItemStack item;
	protected Nbt tag;

	protected NmsItem(ItemStack item, Nbt tag) {
		this.item = item.clone();
		this.tag = tag;
	}

	public boolean hasTag() { return tag != null; }

	/** The Bukkit item again, with the head profile of the tag's SkullOwner. */
	public ItemStack bukkit() { return Nbt.item(item, tag); }
}
