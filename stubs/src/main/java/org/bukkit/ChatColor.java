package org.bukkit;

/** Bukkit API stand-in, not the real API: chat colours, each printing as its section-sign code. */
public enum ChatColor {
    RED('c'), YELLOW('e'), DARK_GREEN('2'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String stripColor(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
