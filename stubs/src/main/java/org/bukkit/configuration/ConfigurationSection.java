// Stand-in for the server API: a section of the config, keys in file order, reached by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	/** Maps inside become sections. */
	public ConfigurationSection(Map<?, ?> map) {
		for(Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			values.put(String.valueOf(entry.getKey()), value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : value);
		}
	}

	/** The section holding the path's last key, made on the way if create is set; null if there is none. */
	private ConfigurationSection parent(String[] keys, boolean create) {
		ConfigurationSection section = this;
		for(int i = 0; section != null && i < keys.length - 1; i++) {
			Object next = section.values.get(keys[i]);
			if(!(next instanceof ConfigurationSection) && create) {
				section.values.put(keys[i], next = new ConfigurationSection(new LinkedHashMap<String, Object>()));
			}
			section = next instanceof ConfigurationSection ? (ConfigurationSection) next : null;
		}
		return section;
	}

	public Object get(String path) {
		String[] keys = path.split("\\.");
		ConfigurationSection section = parent(keys, false);
		return section == null ? null : section.values.get(keys[keys.length - 1]);
	}

	/** A null value removes the path. */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> target = parent(keys, true).values;
		if(value == null) {
			target.remove(keys[keys.length - 1]);
		} else {
			target.put(keys[keys.length - 1], value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection(new LinkedHashMap<String, Object>());
		set(path, section);
		return section;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/** Only this section's own keys; deep is not used. */
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** Read back from the map that ItemStack.serialize writes. */
	public ItemStack getItemStack(String path) {
		ConfigurationSection item = getConfigurationSection(path);
		// A missing path throws here, where Bukkit returns null.
		return new ItemStack(Material.valueOf(item.getString("type")), ((Number) item.get("amount")).intValue(), ((Number) item.get("damage")).shortValue());
	}

	/** Plain maps and values, as YAML writes them: sections and serializable objects become maps. */
	public static Object toPlain(Object value) {
		if(value instanceof ConfigurationSerializable) {
			value = ((ConfigurationSerializable) value).serialize();
		}
		if(value instanceof ConfigurationSection) {
			value = ((ConfigurationSection) value).values;
		}
		if(!(value instanceof Map)) {
			return value;
		}
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for(Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
			map.put(String.valueOf(entry.getKey()), toPlain(entry.getValue()));
		}
		return map;
	}
}
