// Stand-in for a Minecraft server, which no registry here serves: it loads the plug-in that plugin.yml on the
// class path names, enables it, and reads console lines that make kills and run commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final JavaPlugin plugin;
	final Map<String, Map<String, Object>> commands;
	final Map<String, Human> players = new HashMap<>();
	final PrintStream out;

	// The console holds every permission.
	final CommandSender console = new CommandSender() {

		public void sendMessage(String message) {

			out.println("CONSOLE: " + message);

		}

		public boolean hasPermission(String permission) {

			return true;

		}

	};

	@SuppressWarnings("unchecked")
	public Server(File folder, PrintStream out) throws ReflectiveOperationException {

		this.out = out;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		Bukkit.setPluginManager(new PluginManager());
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();

	}

	public void run(String line) {

		String[] words = line.trim().split("\\s+");
		String[] rest = Arrays.copyOfRange(words, Math.min(2, words.length), words.length);
		switch (words[0]) {

		case "" -> { }
		case "player" -> players.put(words[1], new Human(words[1], Set.of(rest)));
		case "kill" -> kill(words);
		case "as" -> command(players.get(words[1]), rest);
		default -> command(console, words);

		}

	}

	void kill(String[] words) {

		Mob victim;
		Mob killer = null;
		try {

			victim = new Mob(EntityType.valueOf(words[1].toUpperCase()));
			if (words.length > 2) killer = players.containsKey(words[2]) ? players.get(words[2])
					: new Mob(EntityType.valueOf(words[2].toUpperCase()));

		} catch (IllegalArgumentException e) {

			out.println("Unknown entity type");
			return;

		}
		victim.lastDamageCause = killer == null ? new EntityDamageEvent() : new EntityDamageByEntityEvent(killer);
		Bukkit.getPluginManager().callEvent(new EntityDeathEvent(victim));
		out.println(killer == null ? "No killer" : killer + " holds " + killer.effects.values());

	}

	void command(CommandSender sender, String[] words) {

		if (sender == null) {

			out.println("Unknown player");
			return;

		}
		for (Map.Entry<String, Map<String, Object>> entry : commands.entrySet()) {

			List<?> aliases = (List<?>) entry.getValue().getOrDefault("aliases", List.of());
			if (entry.getKey().equalsIgnoreCase(words[0]) || aliases.stream().anyMatch(alias -> words[0].equalsIgnoreCase("" + alias))) {

				String[] args = Arrays.copyOfRange(words, 1, words.length);
				// Checks no permission and sends the usage text as written, where Bukkit tests the
				// command's permission first and puts the label in place of <command>.
				if (!plugin.onCommand(sender, new Command(entry.getKey()), words[0], args)) sender.sendMessage("" + entry.getValue().get("usage"));
				return;

			}

		}
		out.println("Unknown command");

	}

	public static void main(String[] args) throws Exception {

		Server server = new Server(new File(args.length > 0 ? args[0] : "."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {

			try {

				server.run(line);

			} catch (RuntimeException e) {

				System.out.println("Error: " + e);

			}

		}

	}

	// A mob: a living entity that is not a player. It holds at most one effect of each type.
	class Mob implements LivingEntity {

		final EntityType type;
		final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
		EntityDamageEvent lastDamageCause;

		Mob(EntityType type) {

			this.type = type;

		}

		public EntityType getType() {

			return type;

		}

		public EntityDamageEvent getLastDamageCause() {

			return lastDamageCause;

		}

		public boolean addPotionEffects(Collection<PotionEffect> added) {

			added.forEach(effect -> effects.put(effect.getType(), effect));
			return true;

		}

		@Override
		public String toString() {

			return type.toString();

		}

	}

	// A player holds exactly the permissions named when it was made.
	class Human extends Mob implements Player {

		final String name;
		final Set<String> permissions;

		Human(String name, Set<String> permissions) {

			super(EntityType.PLAYER);
			this.name = name;
			this.permissions = permissions;

		}

		public void sendMessage(String message) {

			out.println(name + ": " + message);

		}

		public boolean hasPermission(String permission) {

			return permissions.contains(permission);

		}

		@Override
		public String toString() {

			return name;

		}

	}

}
