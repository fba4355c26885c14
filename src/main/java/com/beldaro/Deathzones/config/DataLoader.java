/*
 * Fills the deathzone manager's shared list from the cache by reading each entry under deathzones
 * and building a Deathzone from its bounds, effect, amplifier and duration. Loading runs inside
 * the constructor, so the cache must already be loaded when a DataLoader is created.
 */
package com.beldaro.Deathzones.config;

import com.beldaro.Deathzones.Deathzone;
import com.beldaro.Deathzones.DeathzoneManager;
import com.beldaro.Deathzones.SettingsManager;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffectType;

public class DataLoader {

	private final Cache cache;
	private final DeathzoneManager dm;
	private final Plugin plugin;
	
	public DataLoader(Plugin plugin) {
		this.cache = SettingsManager.getInstance().getCache();
		this.dm = DeathzoneManager.getInstance();
		this.plugin = plugin;
		
		load();
	}

	private void load() {
		if (cache.getConfigurationSection("deathzones") == null) {
			plugin.getLogger().info("No deathzones have been found!");
			return;
		}
		int c = 0;
		// With getKeys(false), only the direct zone names come back, not their nested keys.
		for (String name : cache.getConfigurationSection("deathzones").getKeys(false)) {
			Location max = cache.getLocation("deathzones." + name + ".bounds.max");
			Location min = cache.getLocation("deathzones." + name + ".bounds.min");
			// A missing amplifier or duration key reads as 0.
			int amplifier = cache.getInt("deathzones." + name + ".amplifier");
			int duration = cache.getInt("deathzones." + name + ".duration");
			String effect = cache.getString("deathzones." + name + ".effect");
			// A missing effect leaves the type null, and DeathzoneThread then treats the zone as a
			// damage zone.
			PotionEffectType effectType = effect == null ? null : PotionEffectType.getByName(effect);
			// Zones are appended, so loading again without clearing the list adds each zone a
			// second time.
			dm.getDeathzones().add(new Deathzone(name, max, min, effectType, amplifier, duration));
			c++;
		}
		plugin.getLogger().info("Fetched " + c + " deathzones from the cache.");
	}
}
