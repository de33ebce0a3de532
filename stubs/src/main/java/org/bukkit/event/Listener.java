package org.bukkit.event;

// Stands in for Paper's Listener.
public interface Listener {
}
