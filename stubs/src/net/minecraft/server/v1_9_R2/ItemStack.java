/* Stand-in of the server (NMS v1_9_R2): an item and its tag. */
package net.minecraft.server.v1_9_R2;

public final class ItemStack extends standin.NmsItem {
	public ItemStack(org.bukkit.inventory.ItemStack item) { super(item, standin.Nbt.tag(item, NBTTagCompound::new, NBTTagList::new)); }

	public NBTTagCompound getTag() { return (NBTTagCompound) tag; }
	public void setTag(NBTTagCompound tag) { this.tag = tag; }
}
