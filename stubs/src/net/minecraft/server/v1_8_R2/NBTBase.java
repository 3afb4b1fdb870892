/* Stand-in of the server (NMS v1_8_R2). */
package net.minecraft.server.v1_8_R2;

public abstract class NBTBase extends standin.Nbt {
}
