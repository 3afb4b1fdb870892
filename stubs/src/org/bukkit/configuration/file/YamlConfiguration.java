/* Stand-in of the server (Bukkit API): a configuration kept as YAML through SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				c.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} catch (IOException e) {
				// Bukkit logs a failed load and returns the empty configuration instead of
				// throwing.
				throw new IllegalStateException("Cannot load " + file, e);
			}
		}
		return c;
	}

	public void load(Reader reader) {
		Object root = new Yaml().load(reader);
		// A non-null top level that is not a map becomes empty here, where Bukkit's load throws
		// InvalidConfigurationException.
		map = root instanceof Map ? keysAsText((Map<?, ?>) root) : new LinkedHashMap<String, Object>();
	}

	private static Map<String, Object> keysAsText(Map<?, ?> in) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : in.entrySet()) {
			Object v = e.getValue();
			out.put(String.valueOf(e.getKey()), v instanceof Map ? keysAsText((Map<?, ?>) v) : v);
		}
		return out;
	}

	public String saveToString() {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return map.isEmpty() ? "" : new Yaml(o).dump(map);
	}

	@Override
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer w = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			w.write(saveToString());
		}
	}
}
