/* Stand-in of the server (CraftBukkit v1_9_R1): the running server, whose package names the revision. */
package org.bukkit.craftbukkit.v1_9_R1;

public final class CraftServer extends standin.StandInServer {
	public CraftServer() { super("1.9"); }
}
