// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	File file;
	/**
	 * Keys stay flat, so a dot is part of the key; Bukkit treats dots as nested section
	 * separators.
	 */
	Map<String, Object> values = new LinkedHashMap<String, Object>();

	// Reads the file when it exists.
	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try (FileReader r = new FileReader(file)) {
				Map<String, Object> m = new Yaml().load(r);
				if (m != null) {
					this.values.putAll(m);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public int getInt(String path) {
		return this.values.get(path) instanceof Number n ? n.intValue() : 0;
	}

	public String getString(String path) {
		Object v = this.values.get(path);
		return v == null ? null : v.toString();
	}

	// Null removes the key.
	public void set(String path, Object value) {
		if (value == null) {
			this.values.remove(path);
		} else {
			this.values.put(path, value);
		}
	}

	public void save() {
		this.file.getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (FileWriter w = new FileWriter(this.file)) {
			new Yaml(o).dump(this.values, w);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
