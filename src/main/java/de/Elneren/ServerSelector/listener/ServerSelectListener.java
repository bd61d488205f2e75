/*
 * Recovers a server name from a clicked item's display name by removing the configured prefix, and
 * cancels the click when the command listed that name. If the click was in the top inventory of a
 * view titled like the menu, it asks the player's proxy to send them there.
 */
package de.Elneren.ServerSelector.listener;

import cloud.timo.TimoCloud.api.TimoCloudAPI;
import cloud.timo.TimoCloud.api.objects.ServerObject;

import de.Elneren.ServerSelector.Main;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ServerSelectListener implements Listener {

    /**
     * Filled by the command and read here; nothing in this class removes entries.
     */
    public static ArrayList<String> serverList = new ArrayList<>();

    @EventHandler
    public void onServerClick(InventoryClickEvent e) {
        if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
            return;
        }

        Player p = (Player) e.getWhoClicked();
        String serverName = e.getCurrentItem().getItemMeta().getDisplayName().replace(Main.serverItemPrefix, "");
        ServerObject server = TimoCloudAPI.getUniversalAPI().getServer(serverName);

        if(serverList.contains(serverName)) {
            e.setCancelled(true);
        }

        if(server != null && isSelectorClick(e)) {
            // Skips the send when the player is already among that server's online players.
            if(server.getOnlinePlayers().stream().noneMatch(player -> player.getName().equals(p.getName()))) {
                TimoCloudAPI.getUniversalAPI().getPlayer(p.getName()).getProxy().executeCommand("send " + p.getName() + " " + serverName);
            }
        }
    }

    private boolean isSelectorClick(InventoryClickEvent e) {
        return e.getView().getTitle().equals(Main.inventoryName)
                && e.getView().getTopInventory().equals(e.getClickedInventory());
    }
}
