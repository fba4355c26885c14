package com.beldaro.Deathzones;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

/**
 * Manages all deathzones in the server.
 */
public class DeathzoneManager {
	
	/**
	 * Created on the first getInstance call and kept for the life of the class.
	 */
	private static DeathzoneManager instance;
	
	private List<Deathzone> deathzones;
	
	private DeathzoneManager() {
		deathzones = new ArrayList<Deathzone>();
	}
	
	public static DeathzoneManager getInstance() {
		if (instance == null) {
			instance = new DeathzoneManager();
		}
		return instance;
	}
	
	/**
	 * Returns the deathzone at a location, if a deathzone is there.
	 * If there is no such deathzone, then null will be returned.
	 *
	 * @param location The location to check
	 * @return The deathzone in that location
	 */
	public Deathzone getDeathzone(Location location) {
		// Zones are checked in list order, so where regions overlap the earliest added zone wins.
		for (Deathzone dz : deathzones) {
			if (dz.contains(location)) {
				return dz;
			}
		}
		return null;
	}
	
	/**
	 * Returns the deathzone with this name, if it exists.
	 * If not, null will be returned.
	 *
	 * @param name The name of the deathzone
	 * @return The deathzone with this name
	 */
	public Deathzone getDeathzone(String name) {
		for (Deathzone dz : deathzones) {
			// Names match case-insensitively, which is what CreateZone relies on to refuse
			// duplicate names.
			if (dz.getName().equalsIgnoreCase(name)) {
				return dz;
			}
		}
		return null;
	}
	
	/** Returns a list of all deathzones in the server. */
	public List<Deathzone> getDeathzones() {
		// Returns the live list, not a copy; commands add and remove zones through it.
		return deathzones;
	}
	
	/** Returns true if there exists a deathzone at that location, false otherwise. */
	public boolean isDeathzone(Location location) {
		return getDeathzone(location) != null;
	}
	
}
