// Stands in for the Bukkit server, which no registry here serves. It is also its own scheduler and
// plug-in manager.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	record Task(long due, Runnable task) {
	}

	Map<String, World> worlds = new HashMap<String, World>();
	List<Task> tasks = new ArrayList<Task>();
	List<Listener> listeners = new ArrayList<Listener>();
	long now;

	public Server() {
		Bukkit.server = this;
	}

	public World getWorld(String name) {
		return this.worlds.get(name);
	}

	// The world of that name, made the first time it is named.
	public World world(String name) {
		return this.worlds.computeIfAbsent(name, World::new);
	}

	public Server getScheduler() {
		return this;
	}

	public Server getPluginManager() {
		return this;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		this.tasks.add(new Task(this.now + Math.max(1, delay), task));
		return this.tasks.size();
	}

	// Advances n ticks, running each task that falls due.
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			this.now++;
			for (Task t : new ArrayList<Task>(this.tasks)) {
				if (t.due <= this.now) {
					this.tasks.remove(t);
					t.task.run();
				}
			}
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		this.listeners.add(listener);
	}

	// Calls each @EventHandler method that takes this kind of event.
	public void callEvent(Object event) throws Exception {
		for (Listener l : this.listeners) {
			for (Method m : l.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					m.invoke(l, event);
				}
			}
		}
	}
}
