package org.bukkit.inventory;

/** Stand-in for Bukkit's InventoryView. */
public record InventoryView(Inventory getTopInventory, Inventory getBottomInventory) {
    /**
     * The title is read from the top inventory here, whereas a Bukkit view holds its own title.
     */
    public String getTitle() {
        return getTopInventory.title();
    }
}
