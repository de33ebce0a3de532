package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;

// Stands in for Paper's ItemMeta.
public class ItemMeta {

    private Component displayName;
    private List<Component> lore;

    public Component displayName() {
        return displayName;
    }

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    /**
     * Kept by reference; Paper stores its own copy.
     */
    public void lore(List<Component> lore) {
        this.lore = lore;
    }

    public ItemMeta copy() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        return copy;
    }
}
