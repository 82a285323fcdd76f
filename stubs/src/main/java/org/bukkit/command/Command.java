package org.bukkit.command;

/** Bukkit API stand-in, not the real API: a command that senders run. */
public abstract class Command {
}
