/*
 * Tracks god mode per player name in two static maps that are written and cleared together: one
 * holds the expiry time in epoch milliseconds, the other holds the protection mode. The damage
 * listener protects any player present in the expiry map. The UnGodder sweep enforces expiry by
 * reading getGodModes and calling removeGodMode.
 */
package io.github.galnotro.godmodeplus;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class GodmodeManager implements Listener{

	private static HashMap<String, Long> godEnabled = new HashMap<String, Long>();
	private static HashMap<String, Integer> modes = new HashMap<String, Integer>();
	
	// A duration of 0 seconds means god mode never expires
	public static void addGodMode(Player player, int seconds, int mode) {

		
		long millis = TimeUnit.SECONDS.toMillis(seconds);
		long whenGodRemoved = System.currentTimeMillis() + millis;
		
		// Long.MAX_VALUE keeps a zero-second entry above any current time, so the sweep's time >=
		// expiry check never matches it.
		if (seconds == 0) godEnabled.put(player.getName(), Long.MAX_VALUE);
		else godEnabled.put(player.getName(), whenGodRemoved);
		
		modes.put(player.getName(), mode);
		
		
	}
	public static void removeGodMode(Player player) {
		
		if (!godEnabled.containsKey(player.getName())) {
			return;
		}
		
		godEnabled.remove(player.getName());
		modes.remove(player.getName());
		
	}
	
	public static boolean hasGodMode(String player) {
		return godEnabled.containsKey(player);
	}

	public static void removeGodMode(String player) {
		if (!godEnabled.containsKey(player)) {
			return;
		}
		
		godEnabled.remove(player);
		modes.remove(player);
	}
	
	public static HashMap<String, Long> getGodModes() {
		return godEnabled;
	}
	
    @EventHandler
    public void disableDamage(EntityDamageEvent e) {
    	
    	if (!(e.getEntity() instanceof Player)) return;
    	Player p = (Player) e.getEntity();
    	
    	if (!godEnabled.containsKey(p.getName())) return;

    	// Unboxing needs a mode for every name in godEnabled, which holds because each add writes
    	// both maps and each remove clears both.
    	int mode = modes.get(p.getName());
    	
    	
    	// Mode 0 cancels the damage event, any other mode zeroes the damage
    	if (mode == 0) e.setCancelled(true);
    	else e.setDamage(0.0);
    	
    }
    
	
}
