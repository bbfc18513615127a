// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent {
	Player player;
	Action action;
	ItemStack item;
	Block clickedBlock;
	boolean cancelled;

	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clickedBlock) {
		this.player = player;
		this.action = action;
		this.item = item;
		this.clickedBlock = clickedBlock;
	}

	public Player getPlayer() {
		return this.player;
	}

	public Action getAction() {
		return this.action;
	}

	public ItemStack getItem() {
		return this.item;
	}

	public Block getClickedBlock() {
		return this.clickedBlock;
	}

	/**
	 * A plain flag here; Bukkit derives it from the clicked-block use result.
	 */
	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
