package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

// Stands in for Paper's PlayerInventory: the first stack is held in the main hand, the last in the off hand.
public class PlayerInventory {

    private final List<ItemStack> items = new ArrayList<>();

    public void addItem(ItemStack item) {
        items.add(item);
    }

    public void removeItem(ItemStack item) {
        items.remove(item);
    }

    public ItemStack getItemInMainHand() {
        return items.isEmpty() ? new ItemStack(Material.AIR) : items.get(0);
    }

    public ItemStack getItemInOffHand() {
        return items.isEmpty() ? new ItemStack(Material.AIR) : items.get(items.size() - 1);
    }
}
