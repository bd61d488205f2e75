/*
 * Drives the plugin end to end through StandInServer: each test feeds a script of lines on
 * System.in, captures what the run prints, and checks that text, the config file the plugin
 * writes, or the message fields on Main. The config is deleted before every test so each run
 * starts from defaults, and run returns only after the script is used up and the plugin has been
 * disabled.
 */
package de.Elneren.ServerSelector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

// Runs in the build folder: the server loads classes/ and writes plugins/ there.
class ServerSelectorTest {
    static final Path CONFIG = Paths.get("plugins/ServerSelector/config.yml");
    /**
     * Script lines: server adds a server to a group with its online players, join adds a player
     * with permissions, and a leading player name sends a command as that player; here Lobby-1
     * holds two players and Lobby-2 none, hence x2 and x1 below.
     */
    static final String LOBBY = "server Lobby Lobby-1 alice bob\nserver Lobby Lobby-2\njoin alice server.Selector\nalice /serverSelector Lobby\n";

    /**
     * The classes argument is the folder the plugin and its plugin.yml are loaded from; System.out
     * is restored afterwards so later output reaches the console.
     */
    static String run(String input) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        StandInServer.main(new String[] {"classes"});
        System.setOut(out);
        return printed.toString("UTF-8");
    }

    @BeforeEach
    void deleteConfig() throws Exception {
        Files.deleteIfExists(CONFIG);
    }

    @Test
    void enableWritesMissingDefaults() throws Exception {
        assertTrue(run("").endsWith("wird entladen...\nServerSelector wurde entladen!\n"));
        assertTrue(Files.readAllLines(CONFIG).toString().contains("permission: server.Selector"));
        assertEquals("§7[§3ServerSelector§7]: §cDazu hast du keine Berechtigung!", Main.noPerm);
        assertEquals("Dazu musst du ein Spieler sein!", Main.mustBePlayer);
        // Only permission is kept, so the second run shows a present key surviving and the missing
        // ones being added.
        Files.write(CONFIG, "permission: vip\n".getBytes());
        run("");
        assertEquals("vip", Main.permission);
        assertTrue(Files.readAllLines(CONFIG).toString().contains("serverItem: NOTE_BLOCK"));
    }

    @Test
    void commandOpensOneItemPerServer() throws Exception {
        assertTrue(run(LOBBY).contains("alice opens §8ServerSelector\n  0 NOTE_BLOCK x2 §7Lobby-1\n  1 NOTE_BLOCK x1 §7Lobby-2\nServerSelector"));
    }

    /**
     * Slot 0 is alice's own server, so that click is cancelled without a send; slot 1 sends her to
     * Lobby-2; slot 2 holds no item and stays uncancelled.
     */
    @Test
    void clickSendsPlayerToAnotherServer() throws Exception {
        // alice is on Lobby-1 already.
        assertTrue(run(LOBBY + "click alice 0\nclick alice 1\nclick alice 2\n").contains("Lobby-2\nClick cancelled\n[Proxy] send alice Lobby-2\nClick cancelled\nClick not cancelled\n"));
    }

    @Test
    void commandErrorsGetTheirMessages() throws Exception {
        // The replace leaves alice's command with no argument, and the bare command line has no
        // player name, so it runs as the console.
        assertTrue(run(LOBBY.replace("Lobby\n", "\n") + "join bob\n/serverSelector Lobby\nbob /serverSelector Lobby\nalice /serverSelector Nope\n").contains("alice: " + Main.commandUsage + "\n" + Main.mustBePlayer + "\nbob: " + Main.noPerm + "\nalice: " + Main.groupDoesNotExists + "\n"));
    }
}
