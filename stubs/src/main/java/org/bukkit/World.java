// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	String name;
	Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
	List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	// A block is AIR until it is set.
	public Block getBlockAt(int x, int y, int z) {
		return this.blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(new Location(this, x, y, z)));
	}

	public List<Entity> getEntities() {
		return this.entities;
	}

	// ARMOR_STAND is the only type here.
	public Entity spawnEntity(Location location, EntityType type) {
		return new ArmorStand(location);
	}
}
