// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private HashMap<Listener, JavaPlugin> listeners = new HashMap<Listener, JavaPlugin>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		this.listeners.put(listener, plugin);
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		// Handler exceptions escape wrapped in InvocationTargetException, unlike Bukkit, which
		// logs them and continues.
		for (Listener listener : this.listeners.keySet())
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		this.listeners.values().removeIf(plugin::equals);
	}

}
