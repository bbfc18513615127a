// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import org.bukkit.Location;

// Nothing is drawn here, so marker and visibility change nothing.
public class ArmorStand extends Entity {
	public ArmorStand(Location location) {
		super(location);
	}

	public void setMarker(boolean marker) {
	}

	public void setVisible(boolean visible) {
	}
}
