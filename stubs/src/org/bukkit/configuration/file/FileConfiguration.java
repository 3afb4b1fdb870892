/* Stand-in of the server (Bukkit API). */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
	protected FileConfiguration() { super(new LinkedHashMap<String, Object>()); }

	/**
	 * Abstract here; Bukkit's FileConfiguration writes saveToString() itself.
	 */
	public abstract void save(File file) throws IOException;
}
