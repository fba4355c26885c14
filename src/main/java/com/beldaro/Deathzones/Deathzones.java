/*
 * Plugin entry point that on enable publishes itself through a static accessor, registers the
 * deathzones command, starts the repeating zone task and loads stored data, and offers a lookup of
 * the WorldEdit plugin that returns null when WorldEdit is absent.
 */
package com.beldaro.Deathzones;

import com.beldaro.Deathzones.command.DeathzonesCommand;
import com.beldaro.Deathzones.config.DataLoader;
import com.beldaro.Deathzones.threads.DeathzoneThread;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Deathzones extends JavaPlugin {
	
	private static Plugin plugin;
	
	public void onEnable() {
		// Must run first: the command constructors reach SettingsManager, which reads this static
		// plugin.
		plugin = this;
		new DeathzonesCommand(this);
		// The period is in ticks (20 per second), so an effect period of 1.5 gives 30; the cast
		// truncates fractions.
		new DeathzoneThread().runTaskTimer(this, 0, (long) (20.0 * SettingsManager.getInstance().getConfig().getEffectPeriod()));
		new DataLoader(this);
	}
	
	public static Plugin getPlugin() {
		return plugin;
	}
	
	public static WorldEditPlugin getWorldEditPlugin() {
		Plugin worldEdit = plugin.getServer().getPluginManager().getPlugin("WorldEdit");
		if (!(worldEdit instanceof WorldEditPlugin)) {
			return null;
		} else {
			return (WorldEditPlugin) worldEdit;
		}
	}
	
}
