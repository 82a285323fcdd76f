package org.bukkit;

/** Bukkit API stand-in, not the real API: a few item types. */
public enum Material {
    DIAMOND_HELMET, IRON_CHESTPLATE, LEATHER_LEGGINGS, GOLDEN_BOOTS, DIAMOND_SWORD, ELYTRA
}
