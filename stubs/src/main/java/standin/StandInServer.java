/*
 * Stand-in server, the host's part and no more: loads one plugin jar beside the WorldEdit stand-in,
 * in a class loader of its own that looks in the jar first, and runs the console lines typed to it.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

public class StandInServer implements Server {

	private final File pluginsFolder;
	private final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("console", message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/** Usage: java -jar server.jar PLUGIN.jar, then console lines on standard input. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File(args[0]), new File("plugins"),
				new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine())
			server.line(line);
	}

	@SuppressWarnings("unchecked")
	public StandInServer(File jar, File pluginsFolder, PrintStream out) throws Exception {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		enable(new WorldEditPlugin(), "WorldEdit", Map.of("/pos1", Map.of(), "/pos2", Map.of()));
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded != null)
						return loaded;
					try {
						return findClass(name);
					} catch (ClassNotFoundException ex) {
						return super.loadClass(name, resolve);
					}
				}
			}

			public URL getResource(String name) {
				URL url = findResource(name);
				return url != null ? url : super.getResource(name);
			}
		};
		Map<String, Object> yml;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		enable(plugin, (String) yml.get("name"), (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of()));
	}

	private void enable(JavaPlugin plugin, String name, Map<String, Map<String, Object>> declared) {
		Map<String, PluginCommand> own = new HashMap<>();
		declared.forEach((label, info) -> {
			PluginCommand command = new PluginCommand();
			own.put(label, command);
			commands.put(label.toLowerCase(), command);
			if (info != null && info.get("aliases") instanceof List)
				for (Object alias : (List<?>) info.get("aliases"))
					commands.put(alias.toString().toLowerCase(), command);
		});
		Logger logger = new Logger(name, null) {
			public void log(LogRecord record) {
				out.println("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
			}
		};
		plugin.init(this, new File(pluginsFolder, name), logger, own);
		plugins.put(name, plugin);
		plugin.onEnable();
	}

	/** Runs one console line: "NAME: /cmd args" from a player, "/cmd args" from the console. */
	public void line(String line) {
		CommandSender sender = console;
		int colon = line.indexOf(": /");
		if (!line.startsWith("/") && colon > 0) {
			sender = player(line.substring(0, colon).trim());
			line = line.substring(colon + 2);
		}
		if (!line.startsWith("/"))
			return;
		String[] words = line.substring(1).trim().split("\\s+");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		try {
			if (sender == console && serverCommand(words[0].toLowerCase(), args))
				return;
			// The executor's boolean result is ignored here; Bukkit sends the command's usage text
			// when it is false.
			PluginCommand command = commands.get(words[0].toLowerCase());
			if (command == null)
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			else
				command.getExecutor().onCommand(sender, command, words[0], args);
		} catch (RuntimeException ex) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			ex.printStackTrace();
		}
	}

	private boolean serverCommand(String label, String[] args) {
		switch (label) {
		case "op":
			player(args[0]).setOp(true);
			console.sendMessage("Made " + args[0] + " a server operator");
			return true;
		case "tp":
			player(args[0]).teleport(new Location(world, Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3])));
			console.sendMessage("Teleported " + args[0] + " to " + args[1] + ", " + args[2] + ", " + args[3]);
			return true;
		case "tick":
			for (int i = Integer.parseInt(args[0]); i > 0; i--)
				tick();
			return true;
		case "status":
			Player player = player(args[0]);
			String status = player.getName() + ": " + player.getHealth() + " health, " + (player.isDead() ? "dead" : "alive");
			for (PotionEffect effect : player.getActivePotionEffects())
				status += ", " + effect.getType().getName() + " " + effect.getAmplifier() + " for " + effect.getDuration() + " ticks";
			console.sendMessage(status);
			return true;
		default:
			return false;
		}
	}

	/** One game tick: each active potion effect counts down and ends at 0, then due tasks run. */
	private void tick() {
		for (Player player : players.values()) {
			for (PotionEffect effect : player.getActivePotionEffects()) {
				player.removePotionEffect(effect.getType());
				if (effect.getDuration() > 1)
					player.addPotionEffect(new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier()));
			}
		}
		scheduler.tick();
	}

	/**
	 * The first mention of any name creates an online player at 0 64 0, and every such player
	 * stays in getOnlinePlayers; Bukkit lists only players who have joined.
	 */
	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 0, 64, 0), text -> print(n, text)));
	}

	private void print(String who, String text) {
		out.println("[" + who + "] " + text.replaceAll("§.", ""));
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return plugins::get;
	}

	public int broadcastMessage(String message) {
		console.sendMessage(message);
		players.values().forEach(player -> player.sendMessage(message));
		return players.size();
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
