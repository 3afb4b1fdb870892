/* Stand-in of the server (Bukkit API). */
package org.bukkit.plugin;

public interface Plugin {
	PluginDescriptionFile getDescription();
}
