/* Stand-in of the server (NMS v1_8_R2): a list tag. */
package net.minecraft.server.v1_8_R2;

public class NBTTagList extends NBTBase {
	public void add(NBTBase value) { list.add(value); }
	public NBTTagCompound get(int index) { return index < list.size() ? (NBTTagCompound) list.get(index) : new NBTTagCompound(); }
}
