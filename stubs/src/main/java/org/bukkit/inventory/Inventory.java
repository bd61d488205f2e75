package org.bukkit.inventory;

/** Stand-in for Bukkit's Inventory. */
public record Inventory(ItemStack[] items, String title) {
    public Inventory(int size, String title) {
        this(new ItemStack[size], title);
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        // Keeps the given stack object itself; Bukkit's server inventories store a copy.
        items[slot] = item;
    }
}
