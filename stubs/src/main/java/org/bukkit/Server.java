package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

// Stands in for a Paper server: loads plug-ins from their plugin.yml and plays typed lines.
public class Server {

    public final CommandSender console = new CommandSender("console", true);
    public final World world = new World("world");
    final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server() {
        // Each new Server silently replaces the static server, whereas Paper's Bukkit sets it once
        // and refuses a second.
        Bukkit.server = this;
    }

    /* Arguments are plug-in jars, as in a plugins folder. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String jar : args) {
            server.load(new URLClassLoader(new URL[] {Path.of(jar).toUri().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                System.out.println(line + ": " + e);
            }
        }
        server.plugins.forEach(JavaPlugin::onDisable);
    }

    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        Map<String, PluginCommand> declared = new HashMap<>();
        // Requires a commands section and calls no onLoad, whereas Paper loads plug-ins without
        // commands and calls onLoad first.
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            declared.put((String) name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
            .getConstructor().newInstance();
        plugin.init(this, (String) description.get("name"), declared);
        commands.putAll(declared);
        plugin.onEnable();
        plugins.add(plugin);
        return plugin;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /* Plays one line, then lets one tick pass. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        int at = words[0].startsWith("/") ? 0 : 1;
        if (at < words.length && words[at].startsWith("/")) {
            CommandSender sender = at == 0 ? console : players.get(words[0]);
            String label = words[at].substring(1);
            // An unknown label fails here instead of getting Paper's unknown-command reply. A
            // false return from the executor is dropped, where Paper would send the plugin.yml
            // usage text.
            commands.get(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
        } else {
            act(line, words);
        }
        // One tick per handled line, not one per twentieth of a second as on Paper, so delayed
        // tasks advance only with lines or explicit ticks.
        scheduler.tick();
    }

    private void act(String line, String[] words) {
        Player player = players.get(words[1]);
        switch (words[0]) {
            case "join" -> players.computeIfAbsent(words[1], Player::new).setOnline(true);
            case "op" -> player.setOp(true);
            case "quit" -> player.setOnline(false);
            case "give" -> player.getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
            case "place" -> {
                Block block = block(words);
                ItemStack item = words.length > 5
                    ? player.getInventory().getItemInOffHand() : player.getInventory().getItemInMainHand();
                Material before = block.getType();
                block.setType(item.getType());
                BlockPlaceEvent event = call(new BlockPlaceEvent(block, player, item));
                if (event.isCancelled()) {
                    block.setType(before);
                } else {
                    player.getInventory().removeItem(item);
                }
                report(line, event, "placed");
            }
            case "break" -> {
                Block block = block(words);
                BlockBreakEvent event = call(new BlockBreakEvent(block, player));
                if (!event.isCancelled()) block.setType(Material.AIR);
                report(line, event, "broken");
            }
            case "click" -> {
                Block block = block(words);
                report(line, call(new PlayerInteractEvent(Action.RIGHT_CLICK_BLOCK, block, EquipmentSlot.HAND)),
                    "the " + block.getType() + " menu opens");
            }
            case "explode" -> {
                // List.of makes blockList immutable, so a handler that removes a block throws,
                // while Paper's list can be edited to spare blocks.
                EntityExplodeEvent event = call(new EntityExplodeEvent(List.of(block(words))));
                if (!event.isCancelled()) event.blockList().forEach(block -> block.setType(Material.AIR));
                report(line, event, "exploded");
            }
            case "respawn" -> System.out.println(words[1] + " respawns at "
                + call(new PlayerRespawnEvent(player, world.getSpawnLocation())).getRespawnLocation());
            default -> System.out.println("Unknown line: " + line);
        }
    }

    private Block block(String[] words) {
        return world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }

    public <T extends Event> T call(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    private static void report(String line, Event event, String done) {
        System.out.println(line + ": " + (event.isCancelled() ? "cancelled" : done));
    }
}
