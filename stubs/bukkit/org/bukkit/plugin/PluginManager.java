package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit 1.12 API: loads plug-ins by their plugin.yml and runs their event handlers. */
public class PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final List<SimpleEntry<Listener, Method>> handlers = new ArrayList<SimpleEntry<Listener, Method>>();
	/** Stand-in: each command label to the plug-in whose plugin.yml names it. */
	public final Map<String, Plugin> commands = new HashMap<String, Plugin>();

	public Plugin getPlugin(String name) { return plugins.get(name); }

	public Plugin loadPlugin(File file) throws Exception {
		return loadPlugin(new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader()));
	}

	/** Stand-in: loads the plug-in whose plugin.yml the class loader holds, with its data folder plugins/<name>/. */
	public Plugin loadPlugin(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		String name = (String) description.get("name");
		plugin.init(new File("plugins", name));
		plugins.put(name, plugin);
		Map<?, ?> labels = (Map<?, ?>) description.get("commands");
		if (labels != null) {
			for (Object label : labels.keySet()) {
				commands.put(label.toString().toLowerCase(), plugin);
			}
		}
		return plugin;
	}

	public void enablePlugin(Plugin plugin) { plugin.onEnable(); }

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods count in this stub; Bukkit also registers the private and protected
		// handlers of the listener's own class.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<Listener, Method>(listener, method));
			}
		}
	}

	/** Runs the handlers from LOWEST to MONITOR; a handler's exception is logged and the others still run. */
	public void callEvent(Event event) {
		List<SimpleEntry<Listener, Method>> due = new ArrayList<SimpleEntry<Listener, Method>>();
		for (SimpleEntry<Listener, Method> handler : handlers) {
			// Any handler whose parameter is a supertype of the event gets it here; Bukkit ties
			// each handler to one handler list and refuses abstract types such as PlayerEvent.
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				due.add(handler);
			}
		}
		due.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
		for (SimpleEntry<Listener, Method> handler : due) {
			if (handler.getValue().getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable
					&& ((Cancellable) event).isCancelled()) {
				continue;
			}
			try {
				handler.getValue().invoke(handler.getKey(), event);
			} catch (Exception e) {
				Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + event.getEventName() + " to " + handler.getValue(), e);
			}
		}
	}
}
