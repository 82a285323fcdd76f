/*
 * Keeps per-player godmode state in two static maps keyed by player name: an expiry time and a
 * protection mode. It also applies that state as an event listener. Commands add or remove
 * entries, a timer reads the expiry map and removes entries whose time has passed, and the damage
 * handlers check both maps on each event, so the two maps are written together.
 */
package io.github.galnotro.godmodeplus;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;

public class GodmodeManager implements Listener {

    //String: Player name
    //Long: Time of automatic ungod, for a permanent one Long.MAX_VALUE
    private static HashMap<String, Long> godEnabled = new HashMap<>();

    //String: Player name
    //Integer: 0 - Cancels Event
    //         1 - Sets damage to 0
    private static HashMap<String, Integer> modes = new HashMap<>();

    //Adds GodMode
    public static void addGodMode(Player player, int seconds, int mode) {
        // For 30 seconds this adds 30000 ms to the current clock; a value of 0 instead stores
        // Long.MAX_VALUE, which no clock time reaches, so that entry never expires.
        long millis = TimeUnit.SECONDS.toMillis(seconds);
        long whenGodRemoved = System.currentTimeMillis() + millis;

        if(seconds == 0) {
            godEnabled.put(player.getName(), Long.MAX_VALUE);
        } else {
            godEnabled.put(player.getName(), whenGodRemoved);
        }

        // Adding a name that is already present overwrites both its expiry and its mode.
        modes.put(player.getName(), mode);
    }

    //Removes GodMode
    public static void removeGodMode(Player player) {
        if(!godEnabled.containsKey(player.getName())) {
            return;
        }

        godEnabled.remove(player.getName());
        modes.remove(player.getName());
    }

    //Get does player have GodMode
    public static boolean hasGodMode(String player) {
        return godEnabled.containsKey(player);
    }

    //Removes GodMode with string specification
    public static void removeGodMode(String player) {
        if(!godEnabled.containsKey(player)) {
            return;
        }

        godEnabled.remove(player);
        modes.remove(player);
    }

    //Get enabled GodModes
    public static HashMap<String, Long> getGodModes() {
        // Returns the live map rather than a copy, so callers that remove entries while iterating
        // must iterate over a copy.
        return godEnabled;
    }

    //Handling damage
    @EventHandler
    public void disableDamage(EntityDamageEvent e) {
        if(!(e.getEntity() instanceof Player)) return;
        Player p = (Player) e.getEntity();

        if(!godEnabled.containsKey(p.getName())){
            return;
        }

        // Any name in the expiry map also has a mode, since addGodMode and both removal methods
        // write the two maps together.
        int mode = modes.get(p.getName());

        if(mode == 0) {
            e.setCancelled(true);
        } else {
            e.setDamage(0.0);
        }
    }

    @EventHandler
    public void armorCanceller(PlayerItemDamageEvent e) {

        if (!godEnabled.containsKey(e.getPlayer().getName())) return;

        // A material such as DIAMOND_HELMET splits into "diamond" and "helmet", so the second part
        // names the armor slot; single-word materials return early.
        String[] parts = e.getItem().getType().toString().toLowerCase().split("_");
        if (parts.length < 2) return;
        String type = parts[1];


        if (type.equals("helmet") || type.equals("chestplate") || type.equals("leggings") || type.equals("boots")) {
            // Only armor pieces are kept from losing durability; tools and weapons still wear
            // down.
            e.setCancelled(true);
        }

    }
}
