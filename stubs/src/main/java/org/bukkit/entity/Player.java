// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	String name;
	boolean op;
	PlayerInventory inventory = new PlayerInventory();

	public Player(String name, boolean op, Location location) {
		super(location);
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return this.name;
	}

	public boolean isOp() {
		return this.op;
	}

	public PlayerInventory getInventory() {
		return this.inventory;
	}

	/**
	 * Prints to standard output; Bukkit sends the message to the player's client.
	 */
	public void sendMessage(String message) {
		System.out.println(this.name + ": " + message);
	}
}
