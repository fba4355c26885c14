/*
 * Reads plugin settings from config.yml: potion effect types listed under disabled-effects, an
 * effect period, and whether zone damage goes through normal damage handling.
 */
package com.beldaro.Deathzones.config;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffectType;

public class Config extends Yaml {

	public Config(Plugin plugin) {
		super(plugin, "config.yml", false);
	}

	public List<PotionEffectType> getDisabledEffects() {
		List<PotionEffectType> list = new ArrayList<PotionEffectType>();
		for (String effectType : getStringList("disabled-effects")) {
			// Names that PotionEffectType.getByName does not recognise come back as null and are
			// added to the list as null.
			list.add(PotionEffectType.getByName(effectType));
		}
		return list;
	}

	public double getEffectPeriod() {
		return getDouble("effect-period");
	}

	public boolean hasNaturalDamage() {
		return getBoolean("natural-damage");
	}
}
