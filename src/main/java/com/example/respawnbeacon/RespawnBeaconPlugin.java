/*
 * Plugin entry point: on enable it builds one BeaconManager and hands that same instance to the
 * event listener and the command, so placements, breaks and gives all share one registry.
 */
package com.example.respawnbeacon;

import org.bukkit.plugin.java.JavaPlugin;

public class RespawnBeaconPlugin extends JavaPlugin {

    private BeaconManager beaconManager;

    @Override
    public void onEnable() {
        // Created first because both the listener and the command need it.
        beaconManager = new BeaconManager(this);

        getServer().getPluginManager().registerEvents(new BeaconListener(this, beaconManager), this);
        getCommand("respawnbeacon").setExecutor(new GiveCommand(beaconManager));

        getLogger().info("RespawnBeacon enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("RespawnBeacon disabled!");
    }

    public BeaconManager getBeaconManager() {
        return beaconManager;
    }
}
