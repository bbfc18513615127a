// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	World world;
	double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return this.world;
	}

	public double getX() {
		return this.x;
	}

	public double getY() {
		return this.y;
	}

	public double getZ() {
		return this.z;
	}

	public int getBlockX() {
		return (int) Math.floor(this.x);
	}

	public int getBlockY() {
		return (int) Math.floor(this.y);
	}

	public int getBlockZ() {
		return (int) Math.floor(this.z);
	}

	public Block getBlock() {
		return this.world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}

	/**
	 * Ignores worlds; Bukkit throws IllegalArgumentException for locations in different worlds.
	 */
	public double distance(Location o) {
		return Math.sqrt(Math.pow(this.x - o.x, 2) + Math.pow(this.y - o.y, 2) + Math.pow(this.z - o.z, 2));
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	@Override
	public Location clone() {
		return new Location(this.world, this.x, this.y, this.z);
	}

	@Override
	public String toString() {
		return this.world.getName() + " " + this.x + " " + this.y + " " + this.z;
	}
}
