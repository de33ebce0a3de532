/*
 * Ties the respawn-beacon registry to server events. Placing the named beacon item records it,
 * breaking or blowing up the block forgets it, right-clicking a registered block is blocked, and
 * respawning sends the owner to the stored spot. Every handler reads or writes the one
 * BeaconManager passed in at construction, so all events share its maps. Placement is the only
 * path here that adds an entry, while block breaks and explosions both delete through
 * removeBeacon.
 */
package com.example.respawnbeacon;

import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class BeaconListener implements Listener {

    private final RespawnBeaconPlugin plugin;
    private final BeaconManager manager;

    /**
     * Shared lead-in for every chat message: a cyan glyph, then a dark-gray bar, with each
     * message's text appended after it.
     */
    private static final Component PREFIX = Component.empty()
        .append(Component.text("\u2756 ", TextColor.fromHexString("#00D9FF")))
        .append(Component.text("| ", NamedTextColor.DARK_GRAY));

    public BeaconListener(RespawnBeaconPlugin plugin, BeaconManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    /* Prevent placing a second beacon, otherwise register the respawn beacon */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        ItemStack inHand = event.getItemInHand();

        // Items that don't match the named beacon are ignored, so ordinary beacons place normally
        // without being registered.
        if (!manager.isRespawnBeacon(inHand)) return;

        // This second guard confirms that the block actually placed is a beacon before anything is
        // stored.
        if (event.getBlockPlaced().getType() != Material.BEACON) return;

        // One beacon per player: a second placement is cancelled before placeBeacon runs, so the
        // manager never holds two block entries for one owner.
        if (manager.hasActiveBeacon(player.getUniqueId())) {
            event.setCancelled(true);
            player.sendMessage(PREFIX.append(
                Component.text("You already have an active beacon!", NamedTextColor.RED)
            ));
            return;
        }

        // Only the block location is passed; the manager derives the respawn point from it.
        manager.placeBeacon(player.getUniqueId(), event.getBlockPlaced().getLocation());

        player.sendMessage(PREFIX.append(
            Component.text("Spawn point set at ", NamedTextColor.WHITE)
        ).append(
            Component.text("BEACON", TextColor.fromHexString("#00D9FF"))
                .decoration(TextDecoration.BOLD, true)
        ).append(
            Component.text(".", NamedTextColor.WHITE)
        ));
    }

    /* Unregister a respawn beacon when its block is broken and notify the owner */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        if (event.getBlock().getType() != Material.BEACON) return;

        Location loc = event.getBlock().getLocation();
        // The lookup is by block coordinates, so a plain beacon yields null and its break goes
        // ahead untouched.
        UUID ownerUUID = manager.getOwnerAt(loc);
        if (ownerUUID == null) return; // not a respawn beacon block

        Player breaker = event.getPlayer();
        // The break itself is not cancelled, so any player may destroy any registered beacon, and
        // doing so clears the owner's respawn point.
        manager.removeBeacon(loc);

        breaker.sendMessage(PREFIX.append(
            Component.text("You destroyed a ", NamedTextColor.WHITE)
        ).append(
            Component.text("RESPAWN", TextColor.fromHexString("#00D9FF"))
                .decoration(TextDecoration.BOLD, true)
        ).append(
            Component.text(" beacon!", NamedTextColor.WHITE)
        ));

        Player owner = Bukkit.getPlayer(ownerUUID);
        // The owner is told only when online and not the breaker, so breaking your own beacon
        // produces one message, not two.
        if (owner != null && owner.isOnline() && !owner.getUniqueId().equals(breaker.getUniqueId())) {
            owner.sendMessage(PREFIX.append(
                Component.text("Your beacon was destroyed by ", NamedTextColor.WHITE)
            ).append(
                Component.text(breaker.getName(), NamedTextColor.WHITE)
            ).append(
                Component.text("!", NamedTextColor.WHITE)
            ));
        }
    }

    /* Unregister respawn beacons destroyed by an explosion */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onEntityExplode(EntityExplodeEvent event) {
        // Every exploded block is passed in, but removeBeacon changes nothing for locations with
        // no owner, so non-beacon blocks cost only a map lookup.
        event.blockList().forEach(block -> manager.removeBeacon(block.getLocation()));
    }

    /* Redirect respawn to the player's beacon location */
    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        // HIGH priority runs after LOW and NORMAL listeners, so this location overrides theirs;
        // with no beacon the method returns and the default respawn stands.
        Location loc = manager.getRespawnLocation(event.getPlayer().getUniqueId());
        if (loc == null) return;

        event.setRespawnLocation(loc);

        // The message waits one tick so it arrives after the respawn has finished, and the online
        // check covers a player leaving within that tick.
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            Player player = event.getPlayer();
            if (player.isOnline()) {
                player.sendMessage(PREFIX.append(
                    Component.text("Respawned at ", NamedTextColor.WHITE)
                ).append(
                    Component.text("BEACON", TextColor.fromHexString("#00D9FF"))
                        .decoration(TextDecoration.BOLD, true)
                ).append(
                    Component.text(".", NamedTextColor.WHITE)
                ));
            }
        }, 1L);
    }

    /* Prevent interacting with a registered beacon block */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        // Only the main-hand firing of the interact event is examined.
        if (event.getHand() != EquipmentSlot.HAND) return;
        if (event.getClickedBlock() == null) return;
        if (event.getClickedBlock().getType() != Material.BEACON) return;

        Location loc = event.getClickedBlock().getLocation();
        // Cancelling the right-click keeps the beacon's menu from opening on registered blocks,
        // while unregistered beacons open as usual.
        if (manager.isBeaconBlock(loc)) {
            event.setCancelled(true);
        }
    }
}
