package org.bukkit;

// Stands in for Paper's Material.
public enum Material {
    AIR,
    BEACON
}
