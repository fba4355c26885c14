/*
 * Drives the plugin end to end through StandInServer. Each test starts the server on a fresh
 * temporary plugins folder, feeds it console lines through run, and checks the printed lines, the
 * files under Deathzones/ and player status lines. The create helper makes alice an op, places
 * both WorldEdit corners by teleporting her, and then creates a zone, so it depends on /op, /tp,
 * //pos1 and //pos2 being handled in that order. A second start in the same test reuses the
 * folder, which is how cached zones are read back. Two tests reach plugin classes by reflection
 * through the plugin's own class loader.
 */
package com.beldaro.Deathzones;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each job through the plugin as the stand-in server loads it, fresh, from target/classes, with
 * console lines as a user types them.
 */
class DeathzonesTest {
	
	/**
	 * JUnit gives each test a new empty folder, so every test starts with no config.yml or
	 * cache.yml.
	 */
	@TempDir
	File plugins;
	
	/**
	 * Collects all server output; start and run reset it first, so each returns only the lines of
	 * its own call.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;
	
	/** Starts the server and returns what it logged. */
	private String start() throws Exception {
		out.reset();
		// A new server over the same folder loads whatever an earlier start in this test saved,
		// which the cached-zones test relies on.
		server = new StandInServer(new File("target/classes"), plugins, new PrintStream(out, true, "UTF-8"));
		return out.toString(StandardCharsets.UTF_8);
	}
	
	private String run(String... lines) {
		out.reset();
		for (String line : lines)
			server.line(line);
		return out.toString(StandardCharsets.UTF_8);
	}
	
	/** alice, op, selects from one corner to the other and creates a zone. */
	private String create(String from, String to, String zone) {
		// Corners can be typed in either order: the WorldEdit plugin here floors each one to its
		// block and takes the smaller and larger value on each axis.
		return run("/op alice", "/tp alice " + from, "alice: //pos1", "/tp alice " + to, "alice: //pos2", "alice: /dz cz " + zone);
	}
	
	private String file(String name) throws Exception {
		return Files.readString(new File(plugins, "Deathzones/" + name).toPath());
	}
	
	/**
	 * The plugin sees an overwritten file only after a later start or /dz reload.
	 */
	private void write(String name, String text) throws Exception {
		Files.writeString(new File(plugins, "Deathzones/" + name).toPath(), text);
	}
	
	@Test
	void startWritesConfigThenLoadsCachedZones() throws Exception {
		// On a first start there is no cache, and config.yml is copied from the jar's resource, so
		// it holds the three keys checked below.
		assertTrue(start().contains("[INFO] [Deathzones] No deathzones have been found!"));
		assertTrue(file("config.yml").contains("effect-period:"));
		assertTrue(file("config.yml").contains("natural-damage:"));
		assertTrue(file("config.yml").contains("disabled-effects:"));
		// An effect can be given by numeric id: 19 is POISON in the PotionEffectType table here,
		// which the status check at the end shows.
		create("0 64 0", "1 65 1", "spawn 19 1 5");
		create("9 64 9", "9 64 9", "pit DAMAGE 2 0");
		// Deleting pit's effect line makes the restart read a zone with no effect key, and both
		// zones must still be fetched.
		write("cache.yml", file("cache.yml").replace("    effect: DAMAGE\n", ""));
		
		assertTrue(start().contains("[INFO] [Deathzones] Fetched 2 deathzones from the cache."));
		assertTrue(run("/dz list").contains("List of deathzones: spawn, pit"));
		// Any line from bob creates him at 0 64 0, inside spawn; after one tick the zone has given
		// him POISON 1 for 5 × 20 = 100 ticks.
		assertTrue(run("bob: /dz", "/tick 1", "/status bob").contains("bob: 20.0 health, alive, POISON 1 for 100 ticks"));
	}
	
	@Test
	void helpForAdminsOnly() throws Exception {
		start();
		// All four forms, the bare command and help with its aliases, must show the same menu.
		for (String line : new String[] { "alice: /dz", "alice: /dz help", "alice: /dz h", "alice: /dz ?" }) {
			String help = run("/op alice", line);
			assertTrue(help.contains("[alice]  ≫ Deathzones Help Menu"));
			assertTrue(help.contains("[alice]  ● /dz createzone <name> <id> <amplifier> <duration> creates a new deathzone"));
			assertTrue(help.contains("[alice]  ● /dz removezone <name> remove an existing deathzone"));
			// The menu leaves out the help entry itself.
			assertFalse(help.contains("/dz help"));
		}
		// A non-op gets only the permission line, because the Player class here answers
		// hasPermission with its op flag.
		assertEquals("[bob] You have no permission to do this.\n", run("bob: /dz"));
	}
	
	@Test
	void createZoneSavesItToTheCache() throws Exception {
		start();
		// The corners 3 70 -2 and 0 64 1 give max 3, 70, 1 and min 0, 64, -2, so the cache keeps
		// the per-axis extremes, not the corners as typed.
		assertTrue(create("3 70 -2", "0 64 1", "warm FIRE_RESISTANCE 0 10").contains("[alice] [DZ] You have created a new deathzone by the name of warm."));
		String cache = file("cache.yml");
		assertTrue(cache.contains("warm:\n    bounds:\n      max:\n        world: world\n        x: 3.0\n        y: 70.0\n        z: 1.0\n"
				+ "      min:\n        world: world\n        x: 0.0\n        y: 64.0\n        z: -2.0\n"
				+ "    amplifier: 0\n    duration: 10\n    effect: FIRE_RESISTANCE\n"));
	}
	
	@Test
	void createZoneAnswersEachMistake() throws Exception {
		start();
		// Alice has set no corners yet, so creation fails on the missing selection.
		assertTrue(run("/op alice", "alice: /dz cz early POISON 1 1").contains("[alice] Make a WorldEdit selection first."));
		create("0 64 0", "1 64 1", "spawn POISON 1 1");
		// Each wrong line and its single reply. The name clash is found ignoring case, and a
		// missing amplifier and a missing duration get the same reply.
		String[][] cases = {
			{ "alice: /dz cz", "[alice] Specify a name." },
			{ "alice: /dz cz SPAWN POISON 1 1", "[alice] A deathzone by the name of SPAWN already exists." },
			{ "alice: /dz cz x", "[alice] Specify a potion effect id or name.\n[alice] Use \"DAMAGE\" to apply damage in this area instead." },
			{ "alice: /dz cz x GLOW 1 1", "[alice] Invalid potion effect id or name." },
			{ "alice: /dz cz x SPEED", "[alice] Specify a number." },
			{ "alice: /dz cz x SPEED one 1", "[alice] That's not a number." },
			{ "alice: /dz cz x SPEED 1", "[alice] Specify a number." },
			{ "alice: /dz cz x SPEED 1 five", "[alice] That's not a number." },
		};
		for (String[] c : cases)
			assertEquals(c[1] + "\n", run(c[0]));
		// None of the rejected lines may have added a zone.
		assertTrue(run("/dz list").contains("List of deathzones: spawn\n"));
	}
	
	@Test
	void listInCreationOrder() throws Exception {
		start();
		assertEquals("[console] [DZ] No deathzones yet!\n", run("/dz list"));
		// Id 1 is SPEED and id 2 is SLOW; the list keeps creation order, b before a, not
		// alphabetical order.
		create("0 0 0", "1 1 1", "b 1 0 1");
		create("5 0 5", "6 1 6", "a 2 0 1");
		// /deathzone reaches the same command as /dz through its declared alias.
		assertEquals("[alice] [DZ] List of deathzones: b, a\n", run("alice: /deathzone list"));
	}
	
	@Test
	void removeZone() throws Exception {
		start();
		create("0 0 0", "1 1 1", "Pit DAMAGE 1 0");
		create("5 0 5", "6 1 6", "keep 1 0 1");
		// rz finds Pit from the lowercase name, and the reply uses the stored spelling.
		assertEquals("[alice] [DZ] You have removed the deathzone Pit.\n", run("alice: /dz rz pit"));
		assertFalse(file("cache.yml").contains("Pit"));
		assertTrue(file("cache.yml").contains("keep"));
		assertEquals("[console] [DZ] List of deathzones: keep\n", run("/dz list"));
		assertEquals("[alice] Specify a name.\n", run("alice: /dz removezone"));
		assertEquals("[alice] There is no such deathzone named Pit.\n", run("alice: /dz rz Pit"));
	}
	
	@Test
	void reloadReadsBothFilesAndKeepsTheZones() throws Exception {
		start();
		create("0 0 0", "1 1 1", "slow SLOW 1 1");
		// disabled-effects is written in lowercase, yet SPEED is refused after the reload, so the
		// match ignores case.
		write("config.yml", "effect-period: 1\nnatural-damage: true\ndisabled-effects: [speed]\n");
		// The extra key must survive the next zone save, which shows that the reload read
		// cache.yml back from disk.
		write("cache.yml", file("cache.yml") + "note: kept\n");
		assertEquals("[alice] [DZ] All configuration files have been reloaded.\n", run("alice: /dz rel"));
		assertEquals("[alice] This potion effect is disabled.\n", run("alice: /dz cz fast SPEED 1 5"));
		create("5 0 5", "6 1 6", "pit DAMAGE 1 0");
		assertTrue(file("cache.yml").contains("note: kept"));
		// slow, created before the reload, is still listed, and pit follows it.
		assertEquals("[console] [DZ] List of deathzones: slow, pit\n", run("/dz list"));
	}
	
	@Test
	void zoneTaskEachPeriod() throws Exception {
		start();
		// poison spans 0 to 2 on each axis from y 64. fast is the single layer y 64 from 0 to 9,
		// and pit is one block at 20 64 20. bob stands on poison's far corner but above fast;
		// carol is only in fast, dave is in pit, and eve is outside all of them.
		create("0 64 0", "2 66 2", "poison POISON 1 5");
		create("0 64 0", "9 64 9", "fast SPEED 0 5");
		create("20 64 20", "20 64 20", "pit DAMAGE 2 0");
		run("/tp bob 2 66 2", "/tp carol 5 64 5", "/tp dave 20 64 20", "/tp eve 3 65 3", "/tick 20");
		String status = run("/status bob", "/status carol", "/status dave", "/status eve");
		// The zone task first runs on tick 1, giving 5 × 20 = 100 ticks. Ticks 2 to 20 count the
		// effects down 19 times, to 81, while pit's damage of 2 has hit dave once, taking him from
		// 20 to 18.
		assertEquals("[console] bob: 20.0 health, alive, POISON 1 for 81 ticks\n[console] carol: 20.0 health, alive, SPEED 0 for 81 ticks\n"
				+ "[console] dave: 18.0 health, alive\n[console] eve: 20.0 health, alive\n", status);
		// Tick 21 first counts bob's poison down to 80, then the task runs again and resets it to
		// 100, so the zones repeat every 20 ticks.
		assertTrue(run("/tick 1", "/status bob").contains("POISON 1 for 100 ticks\n"));
		
		write("config.yml", "effect-period: 1\nnatural-damage: false\ndisabled-effects: []\n");
		create("30 64 30", "30 64 30", "drop DAMAGE 30 0");
		run("/dz reload", "/tp dave 30 64 30", "/tick 20", "/tp dave 0 64 0", "/tick 20");
		// drop's 30 damage takes dave from 18 to 0 rather than below, and once dead he gets no
		// effects from poison and fast, which both cover 0 64 0.
		assertEquals("[console] dave: 0.0 health, dead\n", run("/status dave"));
	}
	
	@Test
	void zoneRunsAsItsOwnTask() throws Exception {
		start();
		Plugin plugin = server.getPluginManager().getPlugin("Deathzones");
		World world = server.getWorld("world");
		// Built through the plugin's own class loader, which holds the plugin's copy of Deathzone,
		// and cast to BukkitRunnable so it can be run once directly, without the scheduler.
		BukkitRunnable zone = (BukkitRunnable) plugin.getClass().getClassLoader().loadClass("com.beldaro.Deathzones.Deathzone")
				.getConstructor(String.class, Location.class, Location.class, PotionEffectType.class, int.class, int.class)
				.newInstance("own", new Location(world, 1, 70, 1), new Location(world, -1, 60, -1), PotionEffectType.WITHER, 2, 3);
		// bob is created at 0 64 0, inside the box from -1 60 -1 to 1 70 1; carol, at x 2, is
		// outside it.
		run("bob: /dz", "/tp carol 2 64 0");
		zone.run();
		// A single direct run gives WITHER at amplifier 2 for 3 × 20 = 60 ticks.
		assertEquals("[console] bob: 20.0 health, alive, WITHER 2 for 60 ticks\n[console] carol: 20.0 health, alive\n", run("/status bob", "/status carol"));
		
		// Its corners lie in two different worlds; once scheduled, its first run on tick 1 must
		// cancel it.
		Deathzone split = new Deathzone("split", new Location(world, 1, 1, 1), new Location(new World("nether"), 0, 0, 0), null, 1, 1, 1);
		split.runTaskTimer(plugin, 0, 20);
		run("/tick 1");
		assertTrue(split.isCancelled());
	}
	
	@Test
	void dispatcherRules() throws Exception {
		start();
		run("/op alice");
		assertEquals("[alice] Invalid arguments. Type /dz help for a list of commands.\n", run("alice: /dz foo"));
		// bob is refused even for an unknown subcommand, so permission is checked before the
		// lookup. The console line after it gets the plugin's own error text, not the server's
		// internal-error reply, so the plugin catches that exception itself.
		assertEquals("[bob] You have no permission to do this.\n[bob] You have no permission to do this.\n", run("bob: /dz list", "bob: /dz foo"));
		// CreateZone casts the sender to a player, so from the console it throws.
		assertEquals("[console] Something went wrong while processing the command.\n", run("/dz createzone x SPEED 1 1"));
	}
	
	@Test
	void savingAllSettingsSkipsConfig() throws Exception {
		start();
		// The plugin's copy of SettingsManager, loaded through its class loader, is the one whose
		// getInstance holds the running instance.
		Class<?> settings = server.getPluginManager().getPlugin("Deathzones").getClass().getClassLoader().loadClass("com.beldaro.Deathzones.SettingsManager");
		Object manager = settings.getMethod("getInstance").invoke(null);
		assertTrue(new File(plugins, "Deathzones/config.yml").delete());
		// With config.yml deleted, saving all settings rewrites cache.yml but does not recreate
		// config.yml.
		settings.getMethod("saveConfigs").invoke(manager);
		assertTrue(new File(plugins, "Deathzones/cache.yml").exists());
		assertFalse(new File(plugins, "Deathzones/config.yml").exists());
	}
	
	@Test
	void regionQueries() {
		World world = new World("world");
		// The max corner comes first and the min corner second, with no effect.
		Deathzone zone = new Deathzone("box", new Location(world, 2, 2, 2), new Location(world, 0, 0, 0), null, 1, 1, 1);
		// x 2.5 still counts as inside a box whose max x is 2, while 3 does not, so the max edge
		// covers its whole block.
		assertTrue(zone.contains(new Location(world, 2.5, 0, 2)));
		assertFalse(zone.contains(new Location(world, 3, 0, 2)));
		// Equal coordinates in a different World object, even one also named world, are outside.
		assertFalse(zone.contains(new Location(new World("world"), 1, 1, 1)));
		// 27 = 3 × 3 × 3, since 0 to 2 spans three blocks on each axis.
		assertEquals(27, zone.getSize());
		Location centre = zone.getCenter();
		// The center lies halfway between the corners, 1 on each axis for 0 and 2.
		assertEquals("1.0 1.0 1.0", centre.getX() + " " + centre.getY() + " " + centre.getZ());
	}
	
}
