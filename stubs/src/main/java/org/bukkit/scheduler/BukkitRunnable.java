/* Stand-in for the Bukkit API: a task that its plugin's server runs on a timer until it is cancelled. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	long next, period;
	private boolean cancelled;

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		this.period = period;
		plugin.getServer().getScheduler().schedule(this, delay);
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
