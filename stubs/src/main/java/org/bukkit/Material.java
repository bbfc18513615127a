// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

public enum Material {
	AIR, BLAZE_ROD, GLASS, GOLD_BLOCK, IRON_BLOCK, STONE;

	// Only BLAZE_ROD here is an item, not a block.
	public boolean isBlock() {
		return this != BLAZE_ROD;
	}

	// The material of that exact name, or null.
	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}
}
