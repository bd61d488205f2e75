/*
 * Checks that the sender is a player, holds the configured permission and gave exactly one group
 * name, and sends a prefixed message for each failed check. It then looks the group up through the
 * TimoCloud universal API and fills a menu with one item per server. Each listed name is recorded
 * in the listener's shared serverList so clicks on those items can be recognised. onCommand
 * returns true on every path, so Bukkit never prints the command's usage line.
 */
package de.Elneren.ServerSelector.commands;

import cloud.timo.TimoCloud.api.TimoCloudAPI;
import cloud.timo.TimoCloud.api.objects.ServerGroupObject;
import cloud.timo.TimoCloud.api.objects.ServerObject;

import de.Elneren.ServerSelector.Main;
import de.Elneren.ServerSelector.listener.ServerSelectListener;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Opens a 45-slot menu with one item per server, up to 45, of the group named in the single argument.
 */
public class ServerSelectorCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player) {
            Player p = (Player) sender;

            if(p.hasPermission(Main.permission)) {
                if(args.length == 1) {
                    String serverGroupName = args[0];
                    ServerGroupObject serverGroup = TimoCloudAPI.getUniversalAPI().getServerGroup(serverGroupName);

                    // A null result is treated as an unknown group name.
                    if(serverGroup != null) {
                        Inventory serverSelectInventory = Bukkit.createInventory(null, 45, Main.inventoryName);

                        int currentSlot = 0;
                        for(ServerObject server : serverGroup.getServers()) {
                            // Stops once all slots are filled; with 50 servers, only the first 45
                            // get an item.
                            if(currentSlot == serverSelectInventory.getSize()) {
                                break;
                            }
                            // valueOf throws IllegalArgumentException when the configured
                            // serverItem names no Material.
                            ItemStack serverItem = new ItemStack(Material.valueOf(Main.serverItem));
                            ItemMeta serverMeta = serverItem.getItemMeta();
                            int playerSize = server.getOnlinePlayerCount();

                            // The listener strips serverItemPrefix from this name to get the
                            // server back, so both must use the same prefix.
                            Objects.requireNonNull(serverMeta).setDisplayName(Main.serverItemPrefix + server.getName());
                            serverItem.setItemMeta(serverMeta);

                            // The stack size shows the player count. With zero players it stays at
                            // 1, so an empty server and a one-player server look the same.
                            if(playerSize != 0) {
                                serverItem.setAmount(playerSize);
                            }

                            serverSelectInventory.setItem(currentSlot, serverItem);
                            // Appended on every run of the command, once per listed server.
                            ServerSelectListener.serverList.add(server.getName());
                            currentSlot++;
                        }
                        p.openInventory(serverSelectInventory);
                    }else {
                        p.sendMessage(Main.groupDoesNotExists);
                    }
                }else {
                    p.sendMessage(Main.commandUsage);
                }
            }else {
                p.sendMessage(Main.noPerm);
            }
        }else {
            System.out.println(Main.mustBePlayer);
        }

        // Returning true signals the command was handled, even after an error message.
        return true;
    }
}
