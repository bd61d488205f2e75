package org.bukkit.event.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's InventoryClickEvent. */
public class InventoryClickEvent {
    private final Player who;
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(Player who, int rawSlot) {
        this.who = who;
        this.rawSlot = rawSlot;
    }

    public ItemStack getCurrentItem() {
        int topSize = getView().getTopInventory().getSize();
        return Objects.requireNonNullElse(getClickedInventory().getItem(rawSlot < topSize ? rawSlot : rawSlot - topSize), new ItemStack(Material.AIR));
    }

    public Player getWhoClicked() {
        return who;
    }

    /**
     * Read from the player on each call, whereas Bukkit fixes the view when the event is created.
     */
    public InventoryView getView() {
        return who.getOpenInventory();
    }

    public Inventory getClickedInventory() {
        return rawSlot < getView().getTopInventory().getSize() ? getView().getTopInventory() : getView().getBottomInventory();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
