package org.bukkit;

import java.util.UUID;
import java.util.function.Predicate;

import org.bukkit.entity.Player;

// Stands in for Paper's Bukkit.
public final class Bukkit {

    static Server server;

    public static Player getPlayer(UUID id) {
        return online(player -> player.getUniqueId().equals(id));
    }

    /**
     * Exact, case-insensitive match only; Paper also accepts a name prefix.
     */
    public static Player getPlayer(String name) {
        return online(player -> player.getName().equalsIgnoreCase(name));
    }

    private static Player online(Predicate<Player> match) {
        return server.players.values().stream()
            .filter(player -> player.isOnline() && match.test(player))
            .findFirst().orElse(null);
    }
}
