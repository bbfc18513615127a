// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Entity {
	Location location;

	public Entity(Location location) {
		this.location = location.clone();
		location.getWorld().getEntities().add(this);
	}

	public Location getLocation() {
		return this.location.clone();
	}

	public boolean teleport(Location location) {
		this.remove();
		this.location = location.clone();
		location.getWorld().getEntities().add(this);
		return true;
	}

	public void remove() {
		this.location.getWorld().getEntities().remove(this);
	}

	// The world's other entities less than x, y and z away on each axis.
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : this.location.getWorld().getEntities()) {
			Location l = e.location;
			if (e != this && Math.abs(l.getX() - this.location.getX()) < x && Math.abs(l.getY() - this.location.getY()) < y && Math.abs(l.getZ() - this.location.getZ()) < z) {
				near.add(e);
			}
		}
		return near;
	}
}
