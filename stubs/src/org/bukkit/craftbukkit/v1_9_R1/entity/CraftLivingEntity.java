/* Stand-in of the server (CraftBukkit v1_9_R1): the base of every spawned living entity on this revision. */
package org.bukkit.craftbukkit.v1_9_R1.entity;

public abstract class CraftLivingEntity extends CraftEntity {
	@Override
	public net.minecraft.server.v1_9_R1.EntityLiving getHandle() { return new net.minecraft.server.v1_9_R1.EntityLiving(this); }
}
