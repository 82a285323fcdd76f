package org.bukkit.command;

/** Bukkit API stand-in, not the real API: runs a command. */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
