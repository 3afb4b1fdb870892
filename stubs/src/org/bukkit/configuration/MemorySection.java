/* Stand-in of the server (Bukkit API): values in nested maps, reached by dotted paths. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
	protected Map<String, Object> map;

	protected MemorySection(Map<String, Object> map) { this.map = map; }

	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String path, boolean create) {
		Map<String, Object> m = map;
		String[] parts = path.split("\\.");
		for (int i = 0; i < parts.length - 1; i++) {
			Object next = m.get(parts[i]);
			if (!(next instanceof Map)) {
				if (!create) {
					return null;
				}
				next = new LinkedHashMap<String, Object>();
				m.put(parts[i], next);
			}
			m = (Map<String, Object>) next;
		}
		return m;
	}

	private static String last(String path) { return path.substring(path.lastIndexOf('.') + 1); }

	public Object get(String path) {
		Map<String, Object> m = parent(path, false);
		return m == null ? null : m.get(last(path));
	}

	public void set(String path, Object value) {
		Map<String, Object> m = parent(path, value != null);
		if (m != null && value == null) {
			m.remove(last(path));
		} else if (m != null) {
			m.put(last(path), value);
		}
	}

	public boolean contains(String path) { return get(path) != null; }

	public String getString(String path) {
		Object v = get(path);
		return v == null || v instanceof Map || v instanceof List ? null : v.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object v = get(path);
		if (v instanceof List) {
			for (Object o : (List<?>) v) {
				list.add(String.valueOf(o));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object v = get(path);
		return v instanceof Map ? new MemorySection((Map<String, Object>) v) : null;
	}

	/**
	 * deep is ignored here, so only this section's own keys come back, whereas Bukkit with deep
	 * true also lists the nested dotted paths.
	 */
	public Set<String> getKeys(boolean deep) { return new LinkedHashSet<String>(map.keySet()); }
}
