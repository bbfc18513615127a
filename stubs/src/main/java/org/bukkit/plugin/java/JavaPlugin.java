// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	Server server;
	File dataFolder;
	Map<String, Command> commands = new HashMap<String, Command>();
	FileConfiguration config;

	// The host hands over the server, the data folder and the commands of plugin.yml.
	public void init(Server server, File dataFolder, Collection<String> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		for (String c : commands) {
			this.commands.put(c, new Command(c));
		}
	}

	public void onEnable() {
	}

	public Server getServer() {
		return this.server;
	}

	// Null for a command that plugin.yml doesn't declare.
	public Command getCommand(String name) {
		return this.commands.get(name);
	}

	// Loads config.yml from the data folder on first use.
	public FileConfiguration getConfig() {
		if (this.config == null) {
			this.config = new FileConfiguration(new File(this.dataFolder, "config.yml"));
		}
		return this.config;
	}

	public void saveConfig() {
		this.getConfig().save();
	}
}
