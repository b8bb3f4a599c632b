// Stand-in for the Minecraft 1.12 server's Bukkit API (see README): only what the plug-ins call.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    /** Each method of listener marked @EventHandler, with one event parameter, gets every event of that type. */
    void registerEvents(Listener listener, Plugin plugin);
}
