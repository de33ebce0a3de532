package org.bukkit.event.block;

// Stands in for Paper's Action.
public enum Action {
    RIGHT_CLICK_BLOCK
}
