/*
 * Task body that, on each run, finds the deathzone each living online player stands in and applies
 * its penalty. The penalty is the zone's potion effect when it has one; otherwise the player loses
 * health equal to the zone's amplifier.
 */
package com.beldaro.Deathzones.threads;

import com.beldaro.Deathzones.Deathzone;
import com.beldaro.Deathzones.DeathzoneManager;
import com.beldaro.Deathzones.Deathzones;
import com.beldaro.Deathzones.SettingsManager;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class DeathzoneThread extends BukkitRunnable {

	private DeathzoneManager dm;
	
	public DeathzoneThread() {
		this.dm = DeathzoneManager.getInstance();
	}

	public void run() {
		for (Player player : Deathzones.getPlugin().getServer().getOnlinePlayers()) {
			Deathzone deathzone = dm.getDeathzone(player.getLocation());
			if (deathzone == null || player.isDead()) {
				continue;
			}
			if (deathzone.getEffectType() != null) {
				// If the player already has the effect, it is removed and added again, so its
				// duration restarts at the full value.
				if (player.hasPotionEffect(deathzone.getEffectType())) {
					for (PotionEffect potionEffect : player.getActivePotionEffects()) {
						if (potionEffect.getType() == deathzone.getEffectType()) {
							player.removePotionEffect(deathzone.getEffectType());
							// Duration is stored in seconds and multiplied by 20 ticks per second,
							// so a 5-second zone gives 100 ticks.
							player.addPotionEffect(new PotionEffect(deathzone.getEffectType(), deathzone.getDuration() * 20, deathzone.getAmplifier()));
						}
					}
				} else
					player.addPotionEffect(new PotionEffect(deathzone.getEffectType(), deathzone.getDuration() * 20, deathzone.getAmplifier()));
			} else {
				if (SettingsManager.getInstance().getConfig().hasNaturalDamage())
					player.damage(deathzone.getAmplifier());
				else {
					player.damage(0);
					// Health is lowered directly and clamped at zero: with 20 health, amplifier 6
					// leaves 14 and amplifier 25 sets 0.
					if (deathzone.getAmplifier() >= player.getHealth())
						player.setHealth(0);
					else
						player.setHealth(player.getHealth() - deathzone.getAmplifier());
				}
			}
		}
	}
}
