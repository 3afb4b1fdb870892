/* Stand-in of the server (Bukkit API): what plugin.yml says. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream) { map = new Yaml().load(stream); }

	/**
	 * Missing keys give "null"; Bukkit rejects files lacking name, version or main.
	 */
	public String getName() { return String.valueOf(map.get("name")); }
	public String getVersion() { return String.valueOf(map.get("version")); }
	public String getMain() { return String.valueOf(map.get("main")); }

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object c = map.get("commands");
		return c == null ? Collections.<String, Map<String, Object>>emptyMap() : (Map<String, Map<String, Object>>) c;
	}
}
