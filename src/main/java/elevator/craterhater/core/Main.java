package elevator.craterhater.core;

import elevator.craterhater.commandhandler.CommandHandler;
import elevator.craterhater.eventlistener.EventListener;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class, named in plugin.yml. It hands /elevator to CommandHandler and
 * registers the wand listener.
 */
public class Main extends JavaPlugin {
	/**
	 * The wand that picks the corners of a new elevator.
	 */
	public static ItemStack wand = new ItemStack(Material.BLAZE_ROD);

	@Override
	public void onEnable() {
		this.getCommand("elevator").setExecutor(new CommandHandler(this));
		this.getServer().getPluginManager().registerEvents(new EventListener(), this);
	}
}
