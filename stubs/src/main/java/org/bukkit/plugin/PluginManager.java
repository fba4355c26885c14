/* Stand-in for the Bukkit API: finds a loaded plugin by its name. */
package org.bukkit.plugin;

public interface PluginManager {

	Plugin getPlugin(String name);
}
