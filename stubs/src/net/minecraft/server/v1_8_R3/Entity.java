/* Stand-in of the server (NMS v1_8_R3): an entity; c writes its NoAI, Invulnerable and Silent into a tag, f applies them back. */
package net.minecraft.server.v1_8_R3;

public class Entity {
	private final standin.EntityBase bukkit;

	public Entity(standin.EntityBase bukkit) { this.bukkit = bukkit; }

	public NBTTagCompound getNBTTag() { return null; }
	public boolean c(NBTTagCompound tag) {
		bukkit.save(tag);
		return true;
	}

	public void f(NBTTagCompound tag) { bukkit.load(tag); }
}
