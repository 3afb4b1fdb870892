/* Stand-in of the server (NMS v1_11_R1). */
package net.minecraft.server.v1_11_R1;

public abstract class NBTBase extends standin.Nbt {
}
