/* Stand-in of the server (NMS v1_8_R2): a compound tag. */
package net.minecraft.server.v1_8_R2;

public class NBTTagCompound extends NBTBase {
	public void set(String key, NBTBase value) { map.put(key, value); }
	public NBTTagCompound getCompound(String key) { return value(key, NBTTagCompound.class, new NBTTagCompound()); }
	public NBTTagList getList(String key, int type) { return value(key, NBTTagList.class, new NBTTagList()); }
}
