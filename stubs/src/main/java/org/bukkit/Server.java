/* Stand-in for the Bukkit API: what a plugin asks of its server. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	Collection<Player> getOnlinePlayers();

	PluginManager getPluginManager();

	int broadcastMessage(String message);

	World getWorld(String name);

	BukkitScheduler getScheduler();
}
