/*
 * Periodic task that guards a box of whole blocks and, on each run, either applies a potion effect
 * to or damages every living online player standing inside it. The two corner locations give the
 * bounds, and the world is set only when both corners share one. Without a world, contains rejects
 * every location and run cancels the task. The time value comes from the configured effect period
 * unless it is passed in; this class only stores it.
 */
package com.beldaro.Deathzones;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Deathzone extends BukkitRunnable implements Region {

    private final String name;
    private double time;
    private int amplifier, duration;
    private Location max, min;
    private PotionEffectType effectType;
    private World world;

    /** The time is the configured effect-period. */
    public Deathzone(String name, Location max, Location min, PotionEffectType effectType, int amplifier, int duration) {
        this(name, max, min, effectType, amplifier, duration, SettingsManager.getInstance().getConfig().getEffectPeriod());
    }

    public Deathzone(String name, Location max, Location min, PotionEffectType effectType, int amplifier, int duration, double time) {
        this.name = name;
        this.amplifier = amplifier;
        this.duration = duration;
        this.effectType = effectType;
        this.max = max;
        this.min = min;
        this.time = time;

        // When the corners lie in different worlds, world stays null until setWorld is called.
        if (max.getWorld() == min.getWorld())
            world = max.getWorld();
    }

    public int getAmplifier() {
        return amplifier;
    }

    public int getDuration() {
        return duration;
    }

    public PotionEffectType getEffectType() {
        return effectType;
    }

    public Location getMax() {
        return max;
    }

    public Location getMin() {
        return min;
    }

    public String getName() {
        return name;
    }

    public double getTime() {
        return time;
    }

    public World getWorld() {
        return world;
    }

    public void setMax(Location max) {
        this.max = max;
    }

    public void setMin(Location min) {
        this.min = min;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public boolean contains(Location location) {
        if (location == null)
            return false;
        // Worlds are compared by reference, so a location in another world, or any location while
        // world is null, is outside.
        if (location.getWorld() != getWorld())
            return false;
        // Bounds are whole blocks, inclusive on both ends, so the max block reaches up to max + 1;
        // every axis expects min to hold the smaller coordinate.
        if (location.getX() >= min.getX() && location.getX() < max.getX() + 1 &&
                location.getY() >= min.getY() && location.getY() < max.getY() + 1 &&
                location.getZ() >= min.getZ() && location.getZ() < max.getZ() + 1)
            return true;
        return false;
    }

    public Location getCenter() {
        // Plain midpoint of the two corners per axis: min x 0 and max x 10 give 5, not the 5.5
        // centre of the inclusive block span.
        return new Location(getWorld(), (max.getX() + min.getX()) / 2,
                (max.getY() + min.getY()) / 2, (max.getZ() + min.getZ()) / 2);
    }

    /**
     * Counts blocks by stepping through each whole coordinate on every axis, so corners 0 and 2 on
     * all axes give 3*3*3 = 27, and any axis with min above max gives 0.
     */
    public int getSize() {
        int size = 0;
        for (double x = min.getX(); x <= max.getX(); x++)
            for (double y = min.getY(); y <= max.getY(); y++)
                for (double z = min.getZ(); z <= max.getZ(); z++)
                    size++;
        return size;
    }

    @Override
    public void run() {
        if (world == null) {
            cancel();
            return;
        }
        for (Player player : Deathzones.getPlugin().getServer().getOnlinePlayers()) {
            if (!player.isDead() && contains(player.getLocation())) {
                if (effectType != null) {
                    if (player.hasPotionEffect(effectType)) //remove the existing effect of this type before reapplying it
                        for (PotionEffect potionEffect : player.getActivePotionEffects())
                            if (potionEffect.getType() == effectType)
                                player.removePotionEffect(effectType);
                    // The duration is multiplied by 20 to turn seconds into ticks, so a duration
                    // of 5 gives 100 ticks.
                    player.addPotionEffect(new PotionEffect(effectType, duration * 20, amplifier));
                } else {
                    // With no effect type, the amplifier is used as the damage amount.
                    if (SettingsManager.getInstance().getConfig().hasNaturalDamage())
                        player.damage(amplifier);
                    else {
                        // Zero damage only plays the hurt reaction. Health is then lowered by hand
                        // and floored at zero, so health 6 with amplifier 8 becomes 0.
                        player.damage(0);
                        if (amplifier >= player.getHealth())
                            player.setHealth(0);
                        else
                            player.setHealth(player.getHealth() - amplifier);
                    }
                }
            }
        }
    }
}
