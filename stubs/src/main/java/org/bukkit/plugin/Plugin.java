/* Stand-in for the Bukkit API: a loaded plugin. */
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {

	File getDataFolder();

	Server getServer();

	Logger getLogger();

	InputStream getResource(String name);

	void saveResource(String name, boolean replace);
}
