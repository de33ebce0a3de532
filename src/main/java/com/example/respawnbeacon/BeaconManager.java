/*
 * Keeps in memory which players own a placed respawn beacon and where each will respawn, and
 * builds the named item that marks a beacon as one. placeBeacon writes all three maps, and
 * removeBeacon clears all three for the owner found at a block. Block lookups use a text key made
 * from the world name and block coordinates.
 */
package com.example.respawnbeacon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class BeaconManager {

    /* "world,x,y,z" -> owner UUID for block-level protection */
    private final Map<String, UUID> beaconOwner = new HashMap<>();
    /* player UUID -> respawn location (1 block above the placed beacon) */
    private final Map<UUID, Location> respawnBeacon = new HashMap<>();
    /* player UUID -> actual beacon block location */
    private final Map<UUID, Location> respawnBeaconBlock = new HashMap<>();

    /**
     * Template built once: callers get clones, and matching compares against its display name.
     */
    private final ItemStack beaconItem;

    public BeaconManager(JavaPlugin plugin) {
        this.beaconItem = buildBeaconItem();
    }

    private ItemStack buildBeaconItem() {
        ItemStack item = new ItemStack(Material.BEACON);
        ItemMeta meta = item.getItemMeta();

        // Only RESPAWN is bold; the trailing part turns bold off explicitly so it doesn't inherit
        // bold from its parent.
        Component name = Component.text("RESPAWN", TextColor.fromHexString("#00D9FF"))
            .decoration(TextDecoration.BOLD, true)
            .append(
                Component.text(" Beacon", TextColor.fromHexString("#00D9FF"))
                    .decoration(TextDecoration.BOLD, false)
            );

        // Italic is switched off because item lore is shown in italics by default.
        Component lore = Component.text("Place this to set a custom spawn point.", NamedTextColor.GRAY)
            .decoration(TextDecoration.ITALIC, false);

        meta.displayName(name);
        meta.lore(List.of(lore));
        item.setItemMeta(meta);

        return item;
    }

    public ItemStack getBeaconItem() {
        // Returns a clone so giving or stacking the item can't alter the template.
        return beaconItem.clone();
    }

    public boolean isRespawnBeacon(ItemStack item) {
        if (item == null || item.getType() != Material.BEACON) return false;
        if (!item.hasItemMeta()) return false;
        Component itemName = item.getItemMeta().displayName();
        Component beaconName = beaconItem.getItemMeta().displayName();
        if (itemName == null || beaconName == null) return false;
        // Identity rests on display-name equality alone; lore is not compared.
        return itemName.equals(beaconName);
    }

    public boolean hasActiveBeacon(UUID playerId) {
        // This checks the respawn map, which removeBeacon clears, so a broken or exploded beacon
        // frees the player to place another.
        return respawnBeacon.containsKey(playerId);
    }

    public void placeBeacon(UUID playerId, Location beaconBlock) {
        String key = locationKey(beaconBlock);
        beaconOwner.put(key, playerId);
        // The respawn point is the centre of the block above; for example, block (10, 64, -3)
        // gives (10.5, 65, -2.5). Cloning leaves the caller's location unchanged.
        Location respawnLoc = beaconBlock.clone().add(0.5, 1, 0.5);
        respawnBeacon.put(playerId, respawnLoc);
        respawnBeaconBlock.put(playerId, beaconBlock.clone());
    }

    public void removeBeacon(Location beaconBlock) {
        String key = locationKey(beaconBlock);
        // The block key finds the owner; a location with no beacon returns null and nothing else
        // changes.
        UUID owner = beaconOwner.remove(key);
        if (owner != null) {
            respawnBeacon.remove(owner);
            respawnBeaconBlock.remove(owner);
        }
    }

    public UUID getOwnerAt(Location beaconBlock) {
        return beaconOwner.get(locationKey(beaconBlock));
    }

    public boolean isBeaconBlock(Location loc) {
        return beaconOwner.containsKey(locationKey(loc));
    }

    public Location getRespawnLocation(UUID playerId) {
        return respawnBeacon.get(playerId);
    }

    private String locationKey(Location loc) {
        // Block coordinates drop fractions, so every location inside one block yields the same
        // key, for example world,10,64,-3.
        return loc.getWorld().getName() + "," + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
    }
}
