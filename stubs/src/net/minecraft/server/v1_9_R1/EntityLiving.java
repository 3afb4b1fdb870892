/* Stand-in of the server (NMS v1_9_R1). */
package net.minecraft.server.v1_9_R1;

public class EntityLiving extends Entity {
	public EntityLiving(standin.EntityBase bukkit) { super(bukkit); }
}
