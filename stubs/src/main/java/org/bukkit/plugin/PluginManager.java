// Stand-in for org.bukkit.plugin.PluginManager of the Bukkit API: the loaded plug-ins, their event
// handlers and the permission defaults of their plugin.yml.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private static final class Handler {
        private final Plugin plugin;
        private final Listener listener;
        private final Method method;
        private final EventHandler annotation;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.annotation = method.getAnnotation(EventHandler.class);
        }
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public List<Plugin> getPlugins() {
        return new ArrayList<>(plugins.values());
    }

    /** Finds the listener's @EventHandler methods, package-private ones included. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /** Drops the handlers of a listener, or of every listener of a plug-in. */
    public void unregisterAll(Object listenerOrPlugin) {
        handlers.removeIf(handler -> handler.listener == listenerOrPlugin || handler.plugin == listenerOrPlugin);
    }

    /** Runs the event's handlers by priority; one that throws is logged and the rest still run. */
    public void callEvent(Event event) {
        List<Handler> matching = new ArrayList<>();
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) matching.add(handler);
        }
        matching.sort(Comparator.comparing(handler -> handler.annotation.priority()));
        for (Handler handler : matching) {
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
                        + " to " + handler.plugin.getName(), cause);
            }
        }
    }

    /**
     * Whether a player who is no op holds the node without it being granted: when a loaded plug-in's
     * plugin.yml gives it the default true or "not op". A node that none declares is for ops.
     */
    public boolean isDefaultPermission(String node) {
        for (Plugin plugin : plugins.values()) {
            Object settings = plugin.getDescription().getPermissions().get(node);
            if (settings instanceof Map) {
                String value = String.valueOf(((Map<?, ?>) settings).get("default")).toLowerCase();
                return value.equals("true") || value.equals("not op");
            }
        }
        return false;
    }
}
