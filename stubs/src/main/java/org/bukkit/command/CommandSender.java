package org.bukkit.command;

/** Bukkit API stand-in, not the real API: who runs a command, a player or the console. */
public interface CommandSender {
    String getName();

    boolean hasPermission(String permission);

    void sendMessage(String message);
}
