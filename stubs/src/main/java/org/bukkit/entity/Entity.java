package org.bukkit.entity;

/** Bukkit API stand-in, not the real API: something in the world that can be hit. */
public interface Entity {
}
