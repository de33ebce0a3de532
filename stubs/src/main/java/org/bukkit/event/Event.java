package org.bukkit.event;

// Stands in for Paper's Event; its cancelled flag stands in for Cancellable too.
public class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
