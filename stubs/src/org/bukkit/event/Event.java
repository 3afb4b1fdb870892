/* Stand-in of the server (Bukkit API). */
package org.bukkit.event;

public abstract class Event {
}
