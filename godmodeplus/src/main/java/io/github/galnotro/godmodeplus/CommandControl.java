/*
 * Handles the godmode command. After a permission check it strips any "-dmg" flag, then uses the
 * argument count to toggle godmode for the sender or for a named online player, optionally with a
 * time limit in seconds. Each toggle asks GodmodeManager whether the name already has godmode,
 * then either removes it or adds it with the chosen time and mode, and reports the result to the
 * sender.
 */
package io.github.galnotro.godmodeplus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandControl implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Every branch returns true, so Bukkit never prints the command's registered usage text;
        // all feedback goes through sendMessage here.
        if(!sender.hasPermission("godmodeplus.godmode")) {
            sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
            return true;
        }

        // Mode 0 makes godmode cancel damage events; the "-dmg" flag switches to mode 1, which
        // lets the event through but sets its damage to zero.
        int mode = 0;

        // The loop walks the original array even after args is reassigned, so each "-dmg" present
        // removes one copy; for example "name -dmg 30" becomes "name 30" with mode 1.
        for(String arg : args) {
            if(arg.equals("-dmg")){
                mode = 1;

                List<String> withoutFlag = new ArrayList<>();
                Collections.addAll(withoutFlag, args);
                withoutFlag.remove("-dmg");
                args = withoutFlag.toArray(new String[withoutFlag.size()]);
            }
        }

        // The count is taken after the flag is stripped, so the flag does not use up one of the
        // two positional slots.
        if((args.length > 2)) {
            sender.sendMessage(ChatColor.RED + "Usage: /godmode (player) (time) ((-flag))");
            return true;
        }

        if(args.length == 0) {
            // With no arguments the target is the sender itself, so it must be a player for the
            // casts below.
            if(!(sender instanceof Player)) {
                sender.sendMessage("This command can only be used by players.");
                return true;
            }

            if(GodmodeManager.hasGodMode(sender.getName())){
                GodmodeManager.removeGodMode((Player) sender);
                sender.sendMessage(ChatColor.YELLOW + "Godmode for " + ChatColor.DARK_GREEN + sender.getName() + ChatColor.RED + " DISABLED.");
            } else {
                GodmodeManager.addGodMode((Player) sender,0, mode);
                sender.sendMessage(ChatColor.YELLOW + "Godmode for " + ChatColor.DARK_GREEN + sender.getName() + ChatColor.GREEN + " ENABLED.");
            }
        } else if(args.length == 1) {
            Player t = Bukkit.getPlayer(args[0]);
            if(t == null) {
                sender.sendMessage(ChatColor.RED + "Target player not found.");
                return true;
            }

            if(GodmodeManager.hasGodMode(t.getName())){
                GodmodeManager.removeGodMode(t);
                sender.sendMessage(ChatColor.YELLOW + "Godmode for " + ChatColor.DARK_GREEN + t.getName() + ChatColor.RED + " DISABLED.");
            } else {
                // Passing a time of 0 makes addGodMode store a permanent entry.
                GodmodeManager.addGodMode(t,0, mode);
                sender.sendMessage(ChatColor.YELLOW + "Godmode for " + ChatColor.DARK_GREEN + t.getName() + ChatColor.GREEN + " ENABLED.");
            }

        } else if(args.length == 2) {
            Player t = Bukkit.getPlayer(args[0]);
            if(t == null) {
                sender.sendMessage(ChatColor.RED + "Target player not found.");
                return true;
            }
            int time = 0;
            try {
                // Text such as "ten" fails parsing and ends the command before any godmode change.
                time = Integer.parseInt(args[1]);
            } catch (Exception e) {
                sender.sendMessage(ChatColor.RED + "Please specify the amount of seconds with numbers only.");
                return true;
            }
            // When a time is given, a player who already has godmode simply loses it; the new time
            // is not applied.
            if(GodmodeManager.hasGodMode(t.getName())){
                GodmodeManager.removeGodMode(t);
                sender.sendMessage(ChatColor.YELLOW + "Godmode for " + ChatColor.DARK_GREEN + t.getName() + ChatColor.RED + " DISABLED. ");
            } else {
                GodmodeManager.addGodMode(t, time, mode);
                sender.sendMessage(ChatColor.YELLOW + "Godmode for " + ChatColor.DARK_GREEN + t.getName() + ChatColor.GREEN + " ENABLED. " + ChatColor.YELLOW + "Time: " + ChatColor.DARK_GREEN + time + ChatColor.YELLOW + " seconds.");
            }
        }

        return true;
    }
}
