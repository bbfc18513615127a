// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

public class Bukkit {
	static Server server;

	public static World getWorld(String name) {
		return server.getWorld(name);
	}
}
