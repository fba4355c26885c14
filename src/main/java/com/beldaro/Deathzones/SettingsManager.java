package com.beldaro.Deathzones;

import com.beldaro.Deathzones.config.Cache;
import com.beldaro.Deathzones.config.Config;
import com.beldaro.Deathzones.config.Yaml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class SettingsManager {
	
	private static SettingsManager instance;
	
	private Plugin plugin;
	
	private List<Yaml> yamls;
	
	/**
	 * Deathzones.getPlugin() must already be set, so the first getInstance call has to come after
	 * onEnable starts.
	 */
	private SettingsManager() {
		plugin = Deathzones.getPlugin();
		yamls = new ArrayList<Yaml>();
		setup();
	}
	
	public static SettingsManager getInstance() {
		if (instance == null) {
			instance = new SettingsManager();
		}
		return instance;
	}
	
	public Cache getCache() {
		// The cast holds only if the yaml named cache.yml is a Cache; null is returned if no yaml
		// has that name.
		return (Cache) getYaml("cache.yml");
	}
	
	public Config getConfig() {
		return (Config) getYaml("config.yml");
	}
	
	public File getDataFolder() {
		return plugin.getDataFolder();
	}
	
	/**
	 * Names match case-insensitively and the first match in registration order is returned.
	 */
	private Yaml getYaml(String resource) {
		for (Yaml yaml : yamls) {
			if (yaml.getResourceName().equalsIgnoreCase(resource)) {
				return yaml;
			}
		}
		return null;
	}
	
	/**
	 * Returns the live list, so changes made to it affect every later lookup.
	 */
	public List<Yaml> getYamls() {
		return yamls;
	}
	
	/** Reloads the configurations for the specified resource. This
	 * will override all modified settings in the configuration.
	 * If the resource does not exist, this method will return. */
	public void loadConfig(String resource) {
		if (getYaml(resource) == null) return;
		Yaml yaml = getYaml(resource);
		yaml.reload();
	}
	
	/** Reloads the configuration values for all available
	 * resources. This will override all modified settings
	 * in the configurations. */
	public void loadConfigs() {
		for (Yaml yaml : yamls) {
			yaml.reload();
		}
	}
	
	/** Saves the configuration values for the specified resource.
	 * If the resource can not be saved, this method will return.
	 * If the resource does not exist, this method will return. */
	public void saveConfig(String resource) {
		if (getYaml(resource) == null) return;
		Yaml yaml = getYaml(resource);
		// Yamls that report they cannot save are skipped without notice.
		if (!yaml.canSave()) return;
		yaml.save();
	}
	
	/** Saves the configuration values for all available resources. */
	public void saveConfigs() {
		for (Yaml yaml : yamls) {
			// An unsaveable yaml is skipped and the rest are still saved.
			if (!yaml.canSave()) continue;
			yaml.save();
		}
	}
	
	/** Setup of the configuration settings. Adds all yml files
	 * to an Arraylist to easily manipulate them. */
	private void setup() {
		// Every resource must be registered here, or getCache and getConfig return null for it.
		yamls.add(new Cache(plugin));
		yamls.add(new Config(plugin));
	}
	
}
