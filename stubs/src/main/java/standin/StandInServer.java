package standin;

import cloud.timo.TimoCloud.api.TimoCloudAPI;
import cloud.timo.TimoCloud.api.TimoCloudUniversalAPI;
import cloud.timo.TimoCloud.api.objects.PlayerObject;
import cloud.timo.TimoCloud.api.objects.ProxyObject;
import cloud.timo.TimoCloud.api.objects.ServerGroupObject;
import cloud.timo.TimoCloud.api.objects.ServerObject;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Function;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for a Minecraft server that loads one plug-in, and for the running TimoCloud around it. */
public class StandInServer {
    private final Map<String, List<String>> groups = new HashMap<>();
    private final Map<String, List<String>> servers = new HashMap<>();

    StandInServer() throws ReflectiveOperationException {
        Field universalAPI = TimoCloudAPI.class.getDeclaredField("universalAPI");
        universalAPI.setAccessible(true);
        universalAPI.set(null, object(TimoCloudUniversalAPI.class, Map.of(
                "getServerGroup", args -> groups.containsKey(args[0]) ? object(ServerGroupObject.class,
                        Map.of("getServers", none -> groups.get(args[0]).stream().map(this::server).toList())) : null,
                "getServer", args -> server((String) args[0]),
                "getPlayer", args -> player((String) args[0]))));
    }

    private ServerObject server(String name) {
        return !servers.containsKey(name) ? null : object(ServerObject.class, Map.of(
                "getName", args -> name,
                "getOnlinePlayerCount", args -> servers.get(name).size(),
                "getOnlinePlayers", args -> servers.get(name).stream().map(this::player).toList()));
    }

    private PlayerObject player(String name) {
        return object(PlayerObject.class, Map.of("getName", args -> name, "getProxy", args -> object(ProxyObject.class, Map.of("executeCommand", command -> {
            // Only prints the command; a TimoCloud proxy would run it.
            System.out.println("[Proxy] " + command[0]);
            return null;
        }))));
    }

    @SuppressWarnings("unchecked")
    private static <T> T object(Class<T> type, Map<String, Function<Object[], Object>> members) {
        // Methods missing from the map throw UnsupportedOperationException, whereas TimoCloud's
        // own objects implement the whole interface.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> members.getOrDefault(method.getName(), none -> {
            throw new UnsupportedOperationException(method.getName());
        }).apply(args));
    }

    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        StandInServer cloud = new StandInServer();
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        Map<String, Player> players = new HashMap<>();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            List<String> words = List.of(line.trim().split(" +"));
            String first = words.get(0);
            Player player = players.get(words.get(first.equals("click") ? 1 : 0));
            if (first.equals("server")) {
                cloud.groups.computeIfAbsent(words.get(1), group -> new ArrayList<>()).add(words.get(2));
                cloud.servers.put(words.get(2), words.subList(3, words.size()));
            } else if (first.equals("join")) {
                players.put(words.get(1), new Player(words.get(1), words.subList(2, words.size())));
            } else if (first.equals("click")) {
                InventoryClickEvent click = new InventoryClickEvent(player, Integer.parseInt(words.get(2)));
                Bukkit.getPluginManager().callEvent(click);
                System.out.println(click.isCancelled() ? "Click cancelled" : "Click not cancelled");
            } else {
                List<String> typed = words.subList(player == null ? 0 : 1, words.size());
                String label = typed.isEmpty() || !typed.get(0).startsWith("/") ? "" : typed.get(0).substring(1);
                Command command = plugin.getCommand(label);
                if (command == null) {
                    System.out.println("Unknown command: " + line);
                } else {
                    command.execute(player == null ? new CommandSender() { } : player, label, typed.subList(1, typed.size()).toArray(new String[0]));
                }
            }
        }
        Bukkit.getPluginManager().disablePlugin(plugin);
    }
}
