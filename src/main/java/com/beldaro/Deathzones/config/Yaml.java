package com.beldaro.Deathzones.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A yml file in the plugin's data folder, copied there from the jar's resource of that name when
 * it is missing.
 */
public abstract class Yaml extends YamlConfiguration {
	
	private File file;
	private String resourceName;
	private boolean canSave;
	
	public Yaml(Plugin plugin, String resourceName, boolean canSave) {
		this.file = new File(plugin.getDataFolder(), resourceName);
		this.resourceName = resourceName;
		this.canSave = canSave;
		if (!file.exists()) {
			try (InputStream resource = plugin.getResource(resourceName)) {
				if (resource != null) plugin.saveResource(resourceName, false);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		reload();
	}
	
	public String getResourceName() {
		return resourceName;
	}
	
	public boolean canSave() {
		return canSave;
	}
	
	public void save() {
		try {
			save(file);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/** Reads the file again; a file that does not exist yet leaves the values as they are. */
	public void reload() {
		if (!file.exists()) return;
		try {
			load(file);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
}
