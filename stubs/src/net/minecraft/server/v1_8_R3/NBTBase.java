/* Stand-in of the server (NMS v1_8_R3). */
package net.minecraft.server.v1_8_R3;

public abstract class NBTBase extends standin.Nbt {
}
