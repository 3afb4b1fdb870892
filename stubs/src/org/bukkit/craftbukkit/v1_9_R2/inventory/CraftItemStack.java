/* Stand-in of the server (CraftBukkit v1_9_R2): items to NMS and back, with their tag. */
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
	public static net.minecraft.server.v1_9_R2.ItemStack asNMSCopy(ItemStack original) { return new net.minecraft.server.v1_9_R2.ItemStack(original); }
	public static ItemStack asBukkitCopy(net.minecraft.server.v1_9_R2.ItemStack original) { return original.bukkit(); }
}
