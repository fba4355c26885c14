package com.beldaro.Deathzones.config;

import com.beldaro.Deathzones.Region;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/**
 * The saved deathzones. A location is kept as its world's name and x, y, z under its path.
 */
public class Cache extends Yaml {
	
	private Plugin plugin;
	
	public Cache(Plugin plugin) {
		super(plugin, "cache.yml", true);
		this.plugin = plugin;
	}
	
	/** Keeps the region's corners at path + "max" and path + "min"; the path ends with a dot. */
	public void setRegion(String path, Region region) {
		setLocation(path + "max", region.getMax());
		setLocation(path + "min", region.getMin());
	}
	
	private void setLocation(String path, Location location) {
		set(path + ".world", location.getWorld().getName());
		set(path + ".x", location.getX());
		set(path + ".y", location.getY());
		set(path + ".z", location.getZ());
	}
	
	/** Reads a location back in the server's own world of that name. */
	public Location getLocation(String path) {
		return new Location(plugin.getServer().getWorld(getString(path + ".world")),
				getDouble(path + ".x"), getDouble(path + ".y"), getDouble(path + ".z"));
	}
	
}
