// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	Location location;
	Material type = Material.AIR;

	public Block(Location location) {
		this.location = location;
	}

	public Material getType() {
		return this.type;
	}

	/**
	 * Only stores the type, while Bukkit also applies block physics.
	 */
	public void setType(Material type) {
		this.type = type;
	}

	public Location getLocation() {
		return this.location.clone();
	}

	public World getWorld() {
		return this.location.getWorld();
	}
}
