/*
 * When run, ends god mode for every player whose stored expiry time has passed.
 */
package io.github.galnotro.godmodeplus;

import java.util.ArrayList;

import org.bukkit.scheduler.BukkitRunnable;

public class UnGodder extends BukkitRunnable{

	public void run() {
		long time = System.currentTimeMillis();
		
		ArrayList<String> toRemove = new ArrayList<String>();
		for (String player : GodmodeManager.getGodModes().keySet()) {
			
			long timeRemoved = GodmodeManager.getGodModes().get(player);
			
			if (time >= timeRemoved) {
				toRemove.add(player);
			}
			
		}
		
		// Removal waits until after the scan because changing the map mid-iteration would throw
		// ConcurrentModificationException.
		for (String removed : toRemove) {
			GodmodeManager.removeGodMode(removed);
		}
	}
	
	
	
}
