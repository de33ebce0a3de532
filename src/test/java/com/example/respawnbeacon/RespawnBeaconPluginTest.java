/*
 * Drives the respawn-beacon plug-in through typed server lines and directly fired events. It
 * checks command use and permission, one registered beacon per player, unregistering on break or
 * explosion, the respawn position and which clicks are cancelled. Every test starts on a fresh
 * server with Steve opped and holding one beacon, and Alex online.
 */
package com.example.respawnbeacon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RespawnBeaconPluginTest {

    /**
     * Building the server re-points Bukkit's static lookup at it, and JUnit creates one test
     * instance per test, so each test gets its own server.
     */
    private final Server server = new Server();
    private BeaconManager manager;
    private Player steve;
    private Player alex;

    @BeforeEach
    void start() throws Exception {
        manager = ((RespawnBeaconPlugin) server.load(getClass().getClassLoader())).getBeaconManager();
        // Join must come before op, and op before the command, because the stub grants permission
        // by op status. The command's reply is Steve's only message when a test starts.
        play("join Steve", "op Steve", "join Alex", "Steve /respawnbeacon");
        steve = Bukkit.getPlayer("Steve");
        alex = Bukkit.getPlayer("Alex");
    }

    private void play(String... lines) {
        for (String line : lines) server.handle(line);
    }

    private static long count(CommandSender receiver, String text) {
        // Matches on the ending, so any prefix before the plug-in's text is ignored.
        return receiver.messages.stream().filter(message -> message.endsWith(text)).count();
    }

    private String respawn(Player player) {
        // Starts from the world spawn, so an event no handler changed gives "world 0.5 64.0 0.5".
        return server.call(new PlayerRespawnEvent(player, server.world.getSpawnLocation()))
            .getRespawnLocation().toString();
    }

    private boolean clickCancelled(int x, int y, int z) {
        return server.call(new PlayerInteractEvent(
            Action.RIGHT_CLICK_BLOCK, server.world.getBlockAt(x, y, z), EquipmentSlot.HAND)).isCancelled();
    }

    @Test
    void givesTheBeaconToTheSenderOrANamedPlayer() {
        assertEquals(List.of("\u2756 | You received a RESPAWN Beacon!"), steve.messages);
        assertTrue(manager.isRespawnBeacon(steve.getInventory().getItemInMainHand()));
        play("/respawnbeacon Alex");
        assertTrue(manager.isRespawnBeacon(alex.getInventory().getItemInMainHand()));
        assertEquals(List.of("\u2756 | Gave a Respawn Beacon to Alex."), server.console.messages);
    }

    @Test
    void refusesUnknownPlayersTheConsoleWithoutANameAndNonOperators() {
        play("/respawnbeacon Nobody", "/respawnbeacon", "Alex /respawnbeacon", "Alex /respawnbeacon Steve");
        assertEquals(List.of("\u2756 | Player not found.", "Usage: /respawnbeacon <player>"), server.console.messages);
        assertEquals(List.of("\u2756 | No permission.", "\u2756 | No permission."), alex.messages);
        assertEquals(Material.AIR, alex.getInventory().getItemInMainHand().getType());
    }

    @Test
    void placingRegistersOneBeaconAPlayerAndNoPlainBeacon() {
        // Steve holds two beacons: the first registers at 10 64 -3, and the second is refused, so
        // the server restores AIR and he keeps it. Alex's "off" line places his last stack, the
        // command beacon; the plain BEACON he then places from his main hand stays but registers
        // nothing.
        play("Steve /respawnbeacon", "place Steve 10 64 -3", "place Steve 20 64 5", "give Alex BEACON",
            "/respawnbeacon Alex", "place Alex 4 5 6 off", "place Alex 1 2 3");
        assertEquals(1, count(steve, "Spawn point set at BEACON."));
        assertEquals(1, count(steve, "You already have an active beacon!"));
        assertEquals(Material.AIR, server.world.getBlockAt(20, 64, 5).getType());
        assertTrue(manager.isRespawnBeacon(steve.getInventory().getItemInMainHand()));
        assertEquals(Material.BEACON, server.world.getBlockAt(1, 2, 3).getType());
        assertEquals(1, count(alex, "Spawn point set at BEACON."));
    }

    @Test
    void breakingUnregistersAndTellsTheBreakerAndAnotherOwner() {
        play("place Steve 10 64 -3", "break Alex 10 64 -3");
        assertEquals(1, count(alex, "You destroyed a RESPAWN beacon!"));
        assertEquals(1, count(steve, "Your beacon was destroyed by Alex!"));
        // A respawn at the plain world spawn shows that Steve's beacon was unregistered.
        assertEquals(server.world.getSpawnLocation().toString(), respawn(steve));

        // Steve gets a fresh beacon each round because breaking the block puts nothing back in his
        // inventory.
        play("Steve /respawnbeacon", "place Steve 10 64 -3", "break Steve 10 64 -3");
        assertEquals(1, count(steve, "You destroyed a RESPAWN beacon!"));
        assertEquals(0, count(steve, "Your beacon was destroyed by Steve!"));

        // The TNT word only fills the player slot, which an explosion line does not use.
        play("Steve /respawnbeacon", "place Steve 10 64 -3", "explode TNT 10 64 -3");
        assertFalse(manager.hasActiveBeacon(steve.getUniqueId()));
    }

    @Test
    void respawnsOnTheBeaconTopWithANoticeOneTickLater() {
        play("place Steve 10 64 -3");
        // Block 10 64 -3 gives its top centre: x and z plus 0.5, y plus 1. play() ticked before
        // the event and server.call does not tick, so the notice waits for the explicit tick.
        assertEquals("world 10.5 65.0 -2.5", respawn(steve));
        assertEquals(0, count(steve, "Respawned at BEACON."));
        server.getScheduler().tick();
        assertEquals(1, count(steve, "Respawned at BEACON."));
    }

    @Test
    void clickingARegisteredBeaconIsCancelledWhileAPlainOneOpens() {
        play("place Steve 10 64 -3", "give Alex BEACON", "place Alex 1 2 3");
        assertTrue(clickCancelled(10, 64, -3));
        assertFalse(clickCancelled(1, 2, 3));
    }
}
