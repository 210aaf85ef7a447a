package zenmebex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.host.StandInServer;

/**
 * Starts the stand-in server in-process on a fresh folder with the built plug-in jar, types lines
 * at its console and reads what the players and the console got. A test fails if the server
 * logged an exception.
 */
abstract class ServerTest {

    @TempDir
    Path folder;

    StandInServer server;

    /**
     * Starts and lets the reload one second after enable run.
     */
    void start(boolean vault) throws Exception {
        server = new StandInServer(folder.toFile(), new File(System.getProperty("plugin.jar")), vault);
        server.tick(20);
    }

    void start() throws Exception {
        start(true);
    }

    void lines(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
    }

    List<String> messages(String player) {
        List<String> plain = new ArrayList<>();
        for (String message : server.player(player).getMessages()) {
            plain.add(ChatColor.stripColor(message));
        }
        return plain;
    }

    /**
     * The player's last message, colour codes stripped.
     */
    String said(String player) {
        List<String> messages = messages(player);
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }

    boolean logged(String text) {
        return loggedTimes(text) > 0;
    }

    long loggedTimes(String text) {
        synchronized (server.getLog()) {
            return server.getLog().stream().filter(line -> line.contains(text)).count();
        }
    }

    Path data(String name) {
        return folder.resolve("plugins/ZenmeBex/" + name);
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(data(name)), StandardCharsets.UTF_8);
    }

    void write(String name, String text) throws IOException {
        Files.createDirectories(data(name).getParent());
        Files.write(data(name), text.getBytes(StandardCharsets.UTF_8));
    }

    @AfterEach
    void stopServer() {
        if (server == null) return;
        if (server.isRunning()) server.stop();
        for (String line : server.getLog()) {
            assertTrue(!line.contains("\n\tat "), "exception logged: " + line);
        }
    }
}
