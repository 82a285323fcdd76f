/*
 * Runs each console line on the single daemon main thread, which also runs scheduled tasks, so
 * lines and timers never overlap; handle blocks until the line finishes and rethrows its runtime
 * failure.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server, not the real one: loads each plug-in jar of a folder as a server
 * does, then reads console lines until its input ends (see README.md).
 */
public final class Server {
    /** The main thread: console lines and scheduled tasks run on it one at a time. */
    public static final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "Server thread");
        thread.setDaemon(true);
        return thread;
    });

    public static final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println(ChatColor.stripColor(message));
        }
    };

    public static void main(String[] args) throws Exception {
        for (File jar : new File(args.length > 0 ? args[0] : "plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            load(jar.toURI().toURL());
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                handle(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
    }

    /** Reads the plugin.yml at url, creates its main class, binds its commands and enables it. */
    public static void load(URL url) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {url}, Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<?, ?> commands = (Map<?, ?>) description.getOrDefault("commands", Map.of());
        for (Object name : commands.keySet()) {
            Bukkit.commands.put((String) name, new PluginCommand());
        }
        plugin.onEnable();
        System.out.println("Enabled " + description.get("name") + " " + description.get("version"));
    }

    /** Runs one console line on the main thread: join, as, damage, wear, or a command of the console. */
    public static void handle(String line) {
        try {
            CompletableFuture.runAsync(() -> execute(line), mainThread).join();
        } catch (CompletionException e) {
            throw e.getCause() instanceof RuntimeException cause ? cause : e;
        }
    }

    private static void execute(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join" -> {
                Bukkit.players.put(words[1], new Player(words[1], words.length > 2 && words[2].equals("op")));
                System.out.println(words[1] + " joined");
            }
            case "as" -> dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
            case "damage" -> {
                Player player = player(words[1]);
                EntityDamageEvent event = new EntityDamageEvent(player, Double.parseDouble(words[2]));
                Bukkit.getPluginManager().callEvent(event);
                if (event.isCancelled()) {
                    System.out.println("Hit on " + words[1] + " cancelled");
                } else {
                    // Health may fall below zero here, whereas Bukkit's setHealth throws for
                    // values outside zero to maximum health.
                    player.setHealth(player.getHealth() - event.getDamage());
                    System.out.println(words[1] + " took " + event.getDamage() + " damage, health " + player.getHealth());
                }
            }
            case "wear" -> {
                PlayerItemDamageEvent event = new PlayerItemDamageEvent(player(words[1]), new ItemStack(Material.valueOf(words[2])));
                Bukkit.getPluginManager().callEvent(event);
                System.out.println(words[2] + (event.isCancelled() ? " wear cancelled" : " wore"));
            }
            default -> dispatch(console, words);
        }
    }

    private static Player player(String name) {
        return Objects.requireNonNull(Bukkit.getPlayer(name), "no player named " + name);
    }

    private static void dispatch(CommandSender sender, String[] words) {
        PluginCommand command = Bukkit.getPluginCommand(words[0]);
        if (command == null) {
            System.out.println("Unknown command: " + words[0]);
        } else {
            // The executor's result is ignored and no plugin.yml permission is checked, whereas
            // Bukkit checks the permission and sends the usage message when the executor returns
            // false.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
