// Stand-in for the server API: the base of a plug-in, with its folder, its config.yml and its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	/** Set by the server before onEnable. */
	public Bukkit server;
	public File folder;
	private ConfigurationSection config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Bukkit getServer() {
		return server;
	}

	/** A command that plugin.yml declares, else null. */
	public Command getCommand(String name) {
		return server.commands.get(name);
	}

	/** Read from config.yml in the folder the first time. */
	public ConfigurationSection getConfig() {
		// Unlike Bukkit, the jar's config.yml is not set as defaults.
		if(config == null) {
			File file = new File(folder, "config.yml");
			Object values = null;
			if(file.exists()) {
				try(Reader reader = new FileReader(file)) {
					values = new Yaml().load(reader);
				} catch(IOException e) {
					throw new RuntimeException(e);
				}
			}
			config = new ConfigurationSection(values instanceof Map ? (Map<?, ?>) values : new LinkedHashMap<String, Object>());
		}
		return config;
	}

	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		folder.mkdirs();
		// A failed save throws here; Bukkit logs it.
		try(Writer writer = new FileWriter(new File(folder, "config.yml"))) {
			new Yaml(options).dump(ConfigurationSection.toPlain(getConfig()), writer);
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Copies the jar's config.yml into the folder when there is none. */
	public void saveDefaultConfig() {
		File file = new File(folder, "config.yml");
		if(!file.exists()) {
			folder.mkdirs();
			try {
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			} catch(IOException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
