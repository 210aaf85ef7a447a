/*
 * Runs server commands as the console, stripping one leading slash first; the player variant also
 * fills in colour codes and that player's placeholders before passing the text on.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CommandUtil {
    public static void runConsoleCommand(String command) {
        // An empty command throws here, because charAt(0) needs at least one character.
        if (command.charAt(0) == '/') {
            command = command.substring(1);
        }
        Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), command);
    }

    public static void runPlayerCommand(String command, Player player) {
        if (command.charAt(0) == '/') {
            command = command.substring(1);
        }
        String parsed = MessageUtil.translatePlaceholders(command,player);
        CommandUtil.runConsoleCommand(parsed);
    }
}
