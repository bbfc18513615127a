// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

public class BlockCommandSender implements CommandSender {
	public void sendMessage(String message) {
		System.out.println("block: " + message);
	}

	public boolean isOp() {
		return true;
	}
}
