/* Stand-in for the Bukkit API: the vanilla potion effect types, each with its id and name. */
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Map;

public class PotionEffectType {

	private static final Map<Integer, PotionEffectType> BY_ID = new HashMap<>();
	private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();

	/**
	 * Only these types exist in this stub. Names and ids that Bukkit's own list has beyond them,
	 * such as GLOWING or LUCK, give null here.
	 */
	public static final PotionEffectType SPEED = new PotionEffectType(1, "SPEED"),
			SLOW = new PotionEffectType(2, "SLOW"),
			FAST_DIGGING = new PotionEffectType(3, "FAST_DIGGING"),
			SLOW_DIGGING = new PotionEffectType(4, "SLOW_DIGGING"),
			INCREASE_DAMAGE = new PotionEffectType(5, "INCREASE_DAMAGE"),
			HEAL = new PotionEffectType(6, "HEAL"),
			HARM = new PotionEffectType(7, "HARM"),
			JUMP = new PotionEffectType(8, "JUMP"),
			CONFUSION = new PotionEffectType(9, "CONFUSION"),
			REGENERATION = new PotionEffectType(10, "REGENERATION"),
			DAMAGE_RESISTANCE = new PotionEffectType(11, "DAMAGE_RESISTANCE"),
			FIRE_RESISTANCE = new PotionEffectType(12, "FIRE_RESISTANCE"),
			WATER_BREATHING = new PotionEffectType(13, "WATER_BREATHING"),
			INVISIBILITY = new PotionEffectType(14, "INVISIBILITY"),
			BLINDNESS = new PotionEffectType(15, "BLINDNESS"),
			NIGHT_VISION = new PotionEffectType(16, "NIGHT_VISION"),
			HUNGER = new PotionEffectType(17, "HUNGER"),
			WEAKNESS = new PotionEffectType(18, "WEAKNESS"),
			POISON = new PotionEffectType(19, "POISON"),
			WITHER = new PotionEffectType(20, "WITHER"),
			HEALTH_BOOST = new PotionEffectType(21, "HEALTH_BOOST"),
			ABSORPTION = new PotionEffectType(22, "ABSORPTION"),
			SATURATION = new PotionEffectType(23, "SATURATION");

	private final String name;

	private PotionEffectType(int id, String name) {
		this.name = name;
		BY_ID.put(id, this);
		BY_NAME.put(name, this);
	}

	@Deprecated
	public static PotionEffectType getById(int id) {
		return BY_ID.get(id);
	}

	public static PotionEffectType getByName(String name) {
		if (name == null)
			throw new IllegalArgumentException("name cannot be null");
		return BY_NAME.get(name.toUpperCase());
	}

	public String getName() {
		return name;
	}
}
