/*
 * Loads config.yml from the plugin data folder and adds a default for each missing message,
 * permission or item key. It writes the file back only when a key was added, then copies every
 * value into public static fields that the command executor and click listener read. Three
 * player-facing messages are stored with the prefix already in front. The fields are only set in
 * onEnable, before the listener and command executor are registered, so other classes see null if
 * they read them earlier.
 */
package de.Elneren.ServerSelector;

import de.Elneren.ServerSelector.commands.ServerSelectorCommand;
import de.Elneren.ServerSelector.listener.ServerSelectListener;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    /**
     * Both are assigned in onEnable; saveConfigFile needs them set before it is called.
     */
    public static File configFile;
    public static YamlConfiguration config;
    public static String prefix;
    public static String noPerm;
    public static String permission;
    public static String inventoryName;
    public static String serverItemPrefix;
    public static String groupDoesNotExists;
    public static String commandUsage;
    public static String mustBePlayer;
    public static String serverItem;

    @Override
    public void onEnable() {
        System.out.println("ServerSelector wird geladen...");

        // Resolves to config.yml inside the plugin's own data folder.
        configFile = new File(getDataFolder() + File.separator + "config.yml");
        config = YamlConfiguration.loadConfiguration(configFile);
        // Must run before init so that getString finds a default, not null, for any key absent
        // from an existing file.
        createConfig();

        init(Bukkit.getPluginManager());

        System.out.println("ServerSelector wurde geladen!");
    }

    @Override
    public void onDisable() {
        System.out.println("ServerSelector wird entladen...");

        System.out.println("ServerSelector wurde entladen!");
    }

    private void createConfig() {
        boolean change = false;

        // Each key is checked on its own, so a partly filled file keeps its values and only gains
        // the missing ones. For example, a file holding only prefix gets eight defaults added and
        // is saved once.
        if(config.get("prefix") == null) {
            config.set("prefix", "§7[§3ServerSelector§7]: ");
            change = true;
        }
        if(config.get("noPerm") == null) {
            config.set("noPerm", "§cDazu hast du keine Berechtigung!");
            change = true;
        }
        if(config.get("permission") == null) {
            config.set("permission", "server.Selector");
            change = true;
        }
        if(config.get("inventoryName") == null) {
            config.set("inventoryName", "§8ServerSelector");
            change = true;
        }
        if(config.get("serverItemPrefix") == null) {
            config.set("serverItemPrefix", "§7");
            change = true;
        }
        if(config.get("groupDoesNotExists") == null) {
            config.set("groupDoesNotExists", "§cDiese Gruppe existiert nicht!");
            change = true;
        }
        if(config.get("commandUsage") == null) {
            config.set("commandUsage", "§c/serverSelector <Gruppe>");
            change = true;
        }
        if(config.get("mustBePlayer") == null) {
            config.set("mustBePlayer", "Dazu musst du ein Spieler sein!");
            change = true;
        }
        if(config.get("serverItem") == null) {
            config.set("serverItem", "NOTE_BLOCK");
            change = true;
        }

        if(change) {
            saveConfigFile();
        }
    }

    /**
     * An IOException is printed and not rethrown, so a failed save leaves the defaults in memory
     * for this run only.
     */
    public static void saveConfigFile() {
        try {
            config.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void init(PluginManager pm) {
        prefix = config.getString("prefix");
        // noPerm, groupDoesNotExists and commandUsage get the prefix because they go to players in
        // chat. mustBePlayer goes to the console and stays unprefixed.
        noPerm = prefix + config.getString("noPerm");
        permission = config.getString("permission");
        inventoryName = config.getString("inventoryName");
        serverItemPrefix = config.getString("serverItemPrefix");
        groupDoesNotExists = prefix + config.getString("groupDoesNotExists");
        commandUsage = prefix + config.getString("commandUsage");
        mustBePlayer = config.getString("mustBePlayer");
        // Kept as a name string; the command resolves it with Material.valueOf, so it must spell a
        // Material constant exactly.
        serverItem = config.getString("serverItem");

        pm.registerEvents(new ServerSelectListener(), this);

        // getCommand returns null when the command is not declared in plugin.yml, and
        // requireNonNull then fails the enable with an exception.
        Objects.requireNonNull(getCommand("serverSelector")).setExecutor(new ServerSelectorCommand());
    }

}
