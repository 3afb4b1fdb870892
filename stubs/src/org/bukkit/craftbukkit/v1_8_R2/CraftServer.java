/* Stand-in of the server (CraftBukkit v1_8_R2): the running server, whose package names the revision. */
package org.bukkit.craftbukkit.v1_8_R2;

public final class CraftServer extends standin.StandInServer {
	public CraftServer() { super("1.8.3"); }
}
