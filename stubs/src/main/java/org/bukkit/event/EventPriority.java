package org.bukkit.event;

// Stands in for Paper's EventPriority.
public enum EventPriority {
    NORMAL,
    HIGH
}
