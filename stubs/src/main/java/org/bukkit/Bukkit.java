/*
 * Keeps players and commands in static maps; getPlayer needs the exact name, while Bukkit's also
 * accepts partial, case-insensitive names.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** Bukkit API stand-in, not the real API: the server's joined players, commands and listeners. */
public final class Bukkit {
    static final Map<String, Player> players = new ConcurrentHashMap<>();
    static final Map<String, PluginCommand> commands = new HashMap<>();
    private static final PluginManager pluginManager = new PluginManager();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Player getPlayer(String name) {
        return players.get(name);
    }

    public static PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
