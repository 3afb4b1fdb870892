/* Stand-in of the server (Bukkit API). */
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();
}
