package org.bukkit.inventory;

import org.bukkit.Material;

/** Bukkit API stand-in, not the real API: an item of one material. */
public class ItemStack {
    private final Material type;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }
}
