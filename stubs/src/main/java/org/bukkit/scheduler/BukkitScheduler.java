/* Stand-in for the Bukkit API: the server's timed tasks, run one game tick at a time. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

public class BukkitScheduler {

	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private long tick;

	void schedule(BukkitRunnable task, long delay) {
		task.next = tick + delay;
		tasks.add(task);
	}

	/** Runs one tick: every task that is due runs once. */
	public void tick() {
		tick++;
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (task.next <= tick && !task.isCancelled()) {
				task.next = tick + task.period;
				task.run();
			}
		}
		tasks.removeIf(BukkitRunnable::isCancelled);
	}
}
