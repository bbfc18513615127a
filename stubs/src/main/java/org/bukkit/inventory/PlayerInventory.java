// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
	List<ItemStack> items = new ArrayList<ItemStack>();

	public void addItem(ItemStack... items) {
		this.items.addAll(Arrays.asList(items));
	}

	// The first item, which the player holds here, or null.
	public ItemStack getItemInMainHand() {
		return this.items.isEmpty() ? null : this.items.get(0);
	}
}
