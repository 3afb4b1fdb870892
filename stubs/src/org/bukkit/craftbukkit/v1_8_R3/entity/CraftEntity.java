/* Stand-in of the server (CraftBukkit v1_8_R3): the base of every spawned entity on this revision. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

public abstract class CraftEntity extends standin.EntityBase {
	public net.minecraft.server.v1_8_R3.Entity getHandle() { return new net.minecraft.server.v1_8_R3.Entity(this); }
}
