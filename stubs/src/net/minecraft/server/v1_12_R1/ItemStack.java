/* Stand-in of the server (NMS v1_12_R1): an item and its tag. */
package net.minecraft.server.v1_12_R1;

public final class ItemStack {
	final org.bukkit.inventory.ItemStack item;
	private NBTTagCompound tag;

	ItemStack(org.bukkit.inventory.ItemStack item, NBTTagCompound tag) {
		this.item = item;
		this.tag = tag;
	}

	public static ItemStack of(org.bukkit.inventory.ItemStack item) {
		return new ItemStack(item.clone(), standin.Nbt.tag(item, NBTTagCompound::new, NBTTagList::new));
	}

	public org.bukkit.inventory.ItemStack bukkit() { return standin.Nbt.item(item, tag); }
	public boolean hasTag() { return tag != null; }
	public NBTTagCompound getTag() { return tag; }
	public void setTag(NBTTagCompound tag) { this.tag = tag; }
}
