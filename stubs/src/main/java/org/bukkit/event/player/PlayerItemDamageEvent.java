package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** Bukkit API stand-in, not the real API: a player's item is about to take wear. */
public class PlayerItemDamageEvent extends Event {
    private final Player player;
    private final ItemStack item;

    public PlayerItemDamageEvent(Player player, ItemStack item) {
        this.player = player;
        this.item = item;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItem() {
        return item;
    }
}
