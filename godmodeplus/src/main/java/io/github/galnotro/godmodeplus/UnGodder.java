package io.github.galnotro.godmodeplus;

import java.util.ArrayList;

import org.bukkit.scheduler.BukkitRunnable;

public class UnGodder extends BukkitRunnable {

    public void run() {
        long time = System.currentTimeMillis();
        // Iterate over a copy, since expired entries are removed from the map
        for(String player : new ArrayList<>(GodmodeManager.getGodModes().keySet())) {
            long timeRemoved = GodmodeManager.getGodModes().get(player);
            // Permanent entries hold Long.MAX_VALUE, so only timed entries ever pass this check.
            if(time >= timeRemoved) {
                GodmodeManager.removeGodMode(player);
            }
        }
    }
}
