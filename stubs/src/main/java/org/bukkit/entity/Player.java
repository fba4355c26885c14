/* Stand-in for the Bukkit API: a player with a place, 0 to 20 health and active potion effects. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {

	private final String name;
	private final Consumer<String> chat;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Location location;
	private double health = 20;
	private boolean op;

	public Player(String name, Location location, Consumer<String> chat) {
		this.name = name;
		this.location = location;
		this.chat = chat;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isDead() {
		return health <= 0;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > 20)
			throw new IllegalArgumentException("Health must be between 0 and 20, not " + health);
		this.health = health;
	}

	/**
	 * Lowers health at once, clamped at 0, with no damage event or invulnerability time, unlike
	 * Bukkit's damage.
	 */
	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void sendMessage(String message) {
		chat.accept(message);
	}

	/** Undeclared permissions, like dz.admin, default to op. */
	public boolean hasPermission(String permission) {
		return op;
	}
}
