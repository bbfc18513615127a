package elevator.craterhater.eventlistener;

import elevator.craterhater.commandhandler.CommandHandler;
import elevator.craterhater.core.Main;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Keeps the corners that each player picks with the wand, under the player's name: a left click
 * sets position 1, a right click position 2.
 */
public class EventListener implements Listener {
	public static HashMap<String, Location> pos1 = new HashMap<String, Location>();
	public static HashMap<String, Location> pos2 = new HashMap<String, Location>();

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if (Main.wand.equals(e.getItem()) && e.getClickedBlock() != null) {
			Player p = e.getPlayer();
			Location l = e.getClickedBlock().getLocation();
			String at = l.getBlockX() + ", " + l.getBlockY() + ", " + l.getBlockZ();
			if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
				pos1.put(p.getName(), l);
				CommandHandler.send(p, "Position 1 set to " + at, ".");
			}
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				pos2.put(p.getName(), l);
				CommandHandler.send(p, "Position 2 set to " + at, ".");
			}
			// The wand only picks corners, so the click does nothing else.
			e.setCancelled(true);
		}
	}
}
