/* Stand-in of the server (Bukkit API). */
package org.bukkit.entity;

public interface Animals extends Ageable {
}
