package org.bukkit.inventory;

// Stands in for Paper's EquipmentSlot.
public enum EquipmentSlot {
    HAND
}
