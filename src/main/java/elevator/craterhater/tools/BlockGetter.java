/*
 * Lists every block of the box spanned by two corners, both included; taking the min and max on
 * each axis makes corner order irrelevant.
 */
package elevator.craterhater.tools;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class BlockGetter {
	/**
	 * Every block of the box between the two corners, in a's world.
	 */
	public static List<Block> blocksFromTwoPoints(Location a, Location b) {
		List<Block> blocks = new ArrayList<Block>();
		// Only a's world is read. Corners 0,10,0 and 2,10,1 give 3 x 1 x 2 = 6 blocks, with z
		// changing fastest.
		for (int x = Math.min(a.getBlockX(), b.getBlockX()); x <= Math.max(a.getBlockX(), b.getBlockX()); x++) {
			for (int y = Math.min(a.getBlockY(), b.getBlockY()); y <= Math.max(a.getBlockY(), b.getBlockY()); y++) {
				for (int z = Math.min(a.getBlockZ(), b.getBlockZ()); z <= Math.max(a.getBlockZ(), b.getBlockZ()); z++) {
					blocks.add(a.getWorld().getBlockAt(x, y, z));
				}
			}
		}
		return blocks;
	}
}
