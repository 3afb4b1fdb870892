/* Stand-in of the server (Bukkit API). */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);
	void callEvent(Event event);
}
