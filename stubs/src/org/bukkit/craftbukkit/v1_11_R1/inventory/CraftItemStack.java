/* Stand-in of the server (CraftBukkit v1_11_R1): items to NMS and back, with their tag. */
package org.bukkit.craftbukkit.v1_11_R1.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
	public static net.minecraft.server.v1_11_R1.ItemStack asNMSCopy(ItemStack original) { return new net.minecraft.server.v1_11_R1.ItemStack(original); }
	public static ItemStack asBukkitCopy(net.minecraft.server.v1_11_R1.ItemStack original) { return original.bukkit(); }
}
