// A console host, standing in for the Bukkit server, which no registry here serves: it loads the
// plug-in from its plugin.yml, then runs typed lines of what players and command blocks do.
package host;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleHost {
	Server server = new Server();
	JavaPlugin plugin;
	Map<String, Player> players = new HashMap<String, Player>();

	// Enables the plug-in with its data folder plugins/<name>/ under the given folder.
	@SuppressWarnings("unchecked")
	public ConsoleHost(File folder) throws Exception {
		Map<String, Object> yml = new Yaml().load(ConsoleHost.class.getResourceAsStream("/plugin.yml"));
		this.plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		this.plugin.init(this.server, new File(folder, "plugins/" + yml.get("name")), ((Map<String, Object>) yml.get("commands")).keySet());
		this.plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		ConsoleHost host = new ConsoleHost(new File("."));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			try {
				if (!line.isBlank()) {
					host.run(line);
				}
			} catch (Exception e) {
				System.out.println("Cannot run \"" + line + "\": " + e);
			}
		}
	}

	public void run(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "player" -> this.players.put(w[1], new Player(w[1], w.length > 2 && w[2].equals("op"), new Location(this.server.world("world"), 0, 0, 0)));
		case "tp" -> this.player(w[1]).teleport(this.at(w, 2));
		case "where" -> System.out.println(w[1] + " is at " + this.player(w[1]).getLocation());
		// Time passes only on a tick line, while a Bukkit server advances about twenty ticks a
		// second by itself.
		case "tick" -> this.server.tick(Integer.parseInt(w[1]));
		case "show" -> System.out.println(this.at(w, 1).getBlock().getType());
		case "click" -> {
			Player p = this.player(w[1]);
			PlayerInteractEvent e = new PlayerInteractEvent(p, w[2].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, p.getInventory().getItemInMainHand(), this.at(w, 3).getBlock());
			this.server.callEvent(e);
			if (e.isCancelled()) {
				System.out.println("(the click was cancelled)");
			}
		}
		default -> {
			Command c = this.plugin.getCommand(w[1].substring(1));
			if (c == null) {
				System.out.println("Unknown command " + w[1]);
			} else {
				// The command's boolean result is dropped; in Bukkit a false result shows the
				// usage text from plugin.yml.
				c.execute(w[0].equals("block") ? new BlockCommandSender() : this.player(w[0]), w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
			}
		}
		}
	}

	Player player(String name) {
		return Objects.requireNonNull(this.players.get(name), "no player " + name);
	}

	// X Y Z from w[i] on, then an optional world, "world" by default.
	Location at(String[] w, int i) {
		return new Location(this.server.world(w.length > i + 3 ? w[i + 3] : "world"), Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}
}
