/* Stand-in of the server (Bukkit API). */
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/**
 * Declares only seven of Bukkit's ConfigurationSection methods.
 */
public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
	boolean contains(String path);
	Object get(String path);
	void set(String path, Object value);
	String getString(String path);
	List<String> getStringList(String path);
	ConfigurationSection getConfigurationSection(String path);
}
