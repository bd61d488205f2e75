package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's Player. */
public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions;
    private InventoryView view;

    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    /**
     * Only exact entries from the list count; Bukkit also applies permission defaults such as
     * operator status.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println(name + ": " + message);
    }

    public InventoryView openInventory(Inventory top) {
        System.out.println(name + " opens " + top.title());
        for (int slot = 0; slot < top.getSize(); slot++) {
            ItemStack item = top.getItem(slot);
            if (item != null) {
                System.out.println("  " + slot + " " + item.getType() + " x" + item.getAmount() + " " + item.getItemMeta().getDisplayName());
            }
        }
        return view = new InventoryView(top, new Inventory(36, "Inventory"));
    }

    public InventoryView getOpenInventory() {
        return view;
    }
}
