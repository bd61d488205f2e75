package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's JavaPlugin. */
public abstract class JavaPlugin {
    private final String name;
    private final Map<String, Command> commands = new HashMap<>();

    /**
     * Fails when plugin.yml has no commands section, which Bukkit allows.
     */
    protected JavaPlugin() {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        name = (String) description.get("name");
        ((Map<?, ?>) description.get("commands")).keySet().forEach(command -> commands.put((String) command, new Command()));
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
