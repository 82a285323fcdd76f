package org.bukkit.event;

/** Bukkit API stand-in, not the real API: a holder of event handlers. */
public interface Listener {
}
