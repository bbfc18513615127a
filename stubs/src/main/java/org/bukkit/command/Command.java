// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

public class Command {
	String name;
	CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return this.executor.onCommand(sender, this, label, args);
	}
}
