/* Stand-in of the server (CraftBukkit v1_9_R2): the running server, whose package names the revision. */
package org.bukkit.craftbukkit.v1_9_R2;

public final class CraftServer extends standin.StandInServer {
	public CraftServer() { super("1.9.4"); }
}
