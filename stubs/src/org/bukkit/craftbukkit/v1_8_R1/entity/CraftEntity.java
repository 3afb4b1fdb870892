/* Stand-in of the server (CraftBukkit v1_8_R1): the base of every spawned entity on this revision. */
package org.bukkit.craftbukkit.v1_8_R1.entity;

public abstract class CraftEntity extends standin.EntityBase {
	public net.minecraft.server.v1_8_R1.Entity getHandle() { return new net.minecraft.server.v1_8_R1.Entity(this); }
}
