/* Stand-in of the server (NMS v1_9_R1). */
package net.minecraft.server.v1_9_R1;

public abstract class NBTBase extends standin.Nbt {
}
