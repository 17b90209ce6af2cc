// Stand-in for a Bukkit server, not a real one: it enables the plug-in, runs the command lines
// of standard input, each followed by a tick, and disables it. The README tells how to use it.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server {

	private final List<World> worlds = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private final Set<String> operators = new HashSet<>();
	private final ConsoleCommandSender console = message -> System.out.println(message);

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		for (String arg : args) {
			String[] world = arg.split(":");
			int entities = Integer.parseInt(world[1]), chunks = Integer.parseInt(world[2]);
			server.worlds.add(new World() {
				public List<?> getEntities() {
					// Gives the world name repeated rather than Entity objects as Bukkit does;
					// only the list's size stands for the count.
					return Collections.nCopies(entities, world[0]);
				}

				public Chunk[] getLoadedChunks() {
					// Holds only nulls, unlike Bukkit's loaded chunks; just the length counts.
					return new Chunk[chunks];
				}
			});
		}
		Bukkit.setServer(server);
		PluginDescriptionFile description = new PluginDescriptionFile(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description);
		plugin.onEnable();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null;) {
			CommandSender sender = server.console;
			int colon = line.indexOf(": /");
			if (colon > 0) {
				sender = server.player(line.substring(0, colon));
				line = line.substring(colon + 3);
			}
			String[] words = line.trim().split(" +");
			PluginCommand command = plugin.getCommand(words[0]);
			if (sender == server.console && line.startsWith("op ")) server.operators.add(words[1]);
			else if (command == null) System.out.println("Unknown command: " + words[0]);
			else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			List<Runnable> tick = new ArrayList<>(server.tasks);
			server.tasks.clear();
			tick.forEach(Runnable::run);
		}
		plugin.onDisable();
	}

	private Player player(String name) {
		return new Player() {
			public void sendMessage(String message) {
				System.out.println("[" + name + "] " + message);
			}

			// Ignores the permission name and grants every permission to operators; Bukkit checks
			// the named permission.
			public boolean hasPermission(String permission) {
				return operators.contains(name);
			}
		};
	}

	@Override
	public List<World> getWorlds() {
		return worlds;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public void runTask(Runnable task) {
		tasks.add(task);
	}
}
