package io.github.galnotro.godmodeplus;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class GodmodePlus extends JavaPlugin {

    @Override
    public void onEnable(){
        Bukkit.getPluginManager().registerEvents(new GodmodeManager(), this);

        UnGodder runnable = new UnGodder();
        // Checks expiry every 60 ticks after a 20-tick delay, on the main thread like commands and
        // damage events, so the godmode maps are never touched from two threads at once.
        runnable.runTaskTimer(this, 20, 60);

        CommandControl executor = new CommandControl();
        getCommand("godmode").setExecutor(executor);
    }
}
