package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/** Bukkit API stand-in, not the real API: a joined player; an op has every permission, others none. */
public class Player implements CommandSender, Entity {
    private final String name;
    private final boolean op;
    private double health = 20;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }
}
