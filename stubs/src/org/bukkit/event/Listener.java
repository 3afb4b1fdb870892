/* Stand-in of the server (Bukkit API). */
package org.bukkit.event;

public interface Listener {
}
