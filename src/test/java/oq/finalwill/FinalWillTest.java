package oq.finalwill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import oq.finalwill.managers.FileManager;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

// Each test starts the plug-in in the stand-in server and types console lines, as a user would.
class FinalWillTest {

	/**
	 * Expected text for an effect given only a duration: the other fields come out as 0 and false.
	 */
	static final String SPEED = "SPEED duration=100 amplifier=0 ambient=false particles=false";
	/**
	 * Expected text for STRENGTH_YAML, whose has-particles key shows up as particles=true.
	 */
	static final String STRENGTH = "STRENGTH duration=200 amplifier=1 ambient=true particles=true";
	/**
	 * Left without its closing brace so that a caller can add entries to the same map: EFFECTS
	 * closes it with ", NOSUCH: {}}", and the reload test closes it with "}".
	 */
	static final String STRENGTH_YAML = "{STRENGTH: {duration: 200, amplifier: 1, ambient: true, has-particles: true}";
	// Unknown names (NOSUCH, dragon) must be skipped while the rest loads.
	static final String EFFECTS = "global: {SPEED: {duration: 100}, NOSUCH: {duration: 1}}\n"
			+ "specific: {dragon: {SPEED: {}}, Zombie: " + STRENGTH_YAML + ", NOSUCH: {}}}\n";

	/**
	 * A new directory for each test, so files never carry over from one test to the next.
	 */
	@TempDir
	Path folder;
	/**
	 * Wrapped in an auto-flushing PrintStream in start, so every printed line is already in the
	 * buffer when run reads it.
	 */
	ByteArrayOutputStream output = new ByteArrayOutputStream();
	Server server;

	void write(String name, String text) throws IOException {

		// The server puts the plug-in's folder at plugins/ plus the name from plugin.yml, so this
		// path must match that name.
		Path file = folder.resolve("plugins/FinalWill/" + name);
		Files.createDirectories(file.getParent());
		Files.writeString(file, text);

	}

	void start() throws Exception {

		// The constructor loads and enables the plug-in, so onEnable has run by the time this
		// returns.
		server = new Server(folder.toFile(), new PrintStream(output, true));

	}

	// Gives what the last line printed.
	String run(String... lines) {

		for (String line : lines) {

			// Cleared before each line, so the result holds only the last line's output; the trim
			// drops the newline println adds.
			output.reset();
			server.run(line);

		}
		return output.toString().trim();

	}

	@Test
	void enableWritesTheFilesAndFillsMissingSettings() throws Exception {

		// Only one key is given, and the assertion expects it kept while the missing playeronly is
		// added as false.
		write("settings.yml", "usepermission: true\n");
		start();
		String settings = Files.readString(folder.resolve("plugins/FinalWill/settings.yml"));
		assertTrue(settings.contains("usepermission: true") && settings.contains("playeronly: false"), settings);
		assertTrue(Files.exists(folder.resolve("plugins/FinalWill/messages.yml")));
		assertTrue(Files.exists(folder.resolve("plugins/FinalWill/effects.yml")));

	}

	@Test
	void dataFilesAreSavedAndReadBack() throws Exception {

		start();
		// Cast because the server types the plug-in as JavaPlugin.
		FileManager files = ((FinalWill) server.plugin).fileManager;
		files.saveData("kills", YamlConfiguration.loadConfiguration(new StringReader("zombie: 3")));
		assertEquals(3, files.getConcreteData("kills").getInt("zombie"));
		assertNull(files.getLocalData("kills"));

	}

	@Test
	void playerKillGivesTheVictimTypesEffectsElseTheGlobalOnes() throws Exception {

		write("effects.yml", EFFECTS);
		start();
		// The key Zombie is expected to match the ZOMBIE victim and to yield only STRENGTH, its
		// NOSUCH entry skipped; the cow has no entry, so global SPEED applies.
		assertEquals("Steve holds [" + STRENGTH + "]", run("player Steve", "kill zombie Steve"));
		assertEquals("Alex holds [" + SPEED + "]", run("player Alex", "kill cow Alex"));

	}

	@Test
	void inheritPutsTheGlobalEffectsFirst() throws Exception {

		write("effects.yml", "inherit: true\n" + EFFECTS);
		start();
		assertEquals("Steve holds [" + SPEED + ", " + STRENGTH + "]", run("player Steve", "kill zombie Steve"));

	}

	@Test
	void usePermissionGivesEffectsOnlyToReceivers() throws Exception {

		write("settings.yml", "usepermission: true\n");
		write("effects.yml", EFFECTS);
		start();
		// Steve was made with no permissions, so he gets nothing; Alex names finalwill.receive.
		assertEquals("Steve holds []", run("player Steve", "kill cow Steve"));
		assertEquals("Alex holds [" + SPEED + "]", run("player Alex finalwill.receive", "kill cow Alex"));

	}

	@Test
	void mobKillGivesTheMobEffectsAndADeathWithoutKillerNone() throws Exception {

		write("effects.yml", EFFECTS);
		start();
		assertEquals("SKELETON holds [" + SPEED + "]", run("kill cow skeleton"));
		// With no killer the victim's last damage is a plain EntityDamageEvent.
		assertEquals("No killer", run("kill cow"));

	}

	@Test
	void playerOnlyLeavesMobsWithoutEffects() throws Exception {

		write("settings.yml", "playeronly: true\n");
		write("effects.yml", EFFECTS);
		start();
		assertEquals("SKELETON holds []", run("kill cow skeleton"));
		assertEquals("Steve holds [" + SPEED + "]", run("player Steve", "kill cow Steve"));

	}

	@Test
	void reloadNeedsAdminAndNoArgumentsThenAppliesEditedEffects() throws Exception {

		write("effects.yml", EFFECTS);
		// The test expects the leading !! to drop the prefix and &c to become a section-sign
		// colour code, as the assertion for Steve shows.
		write("messages.yml", "nopermissions: '!!&cNo'\n");
		start();
		// Edited after start: Alex still gets SPEED until the reload, then Bob gets STRENGTH.
		write("effects.yml", "global: " + STRENGTH_YAML + "}\nspecific: {}\n");
		// The console holds every permission, so only the extra argument triggers the usage
		// message.
		assertEquals("CONSOLE: \u00a76[FinalWill] \u00a7f\u00a7cUsage: /finalwillreload", run("finalwillrl x"));
		assertEquals("Steve: \u00a7cNo", run("player Steve", "as Steve finalwillreload"));
		assertEquals("Alex holds [" + SPEED + "]", run("player Alex", "kill cow Alex"));
		assertEquals("CONSOLE: \u00a76[FinalWill] \u00a7fPlugin reloaded!", run("finalwillrl"));
		assertEquals("Bob holds [" + STRENGTH + "]", run("player Bob", "kill cow Bob"));

	}

}
