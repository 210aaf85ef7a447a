package zenmebex;

import org.bukkit.command.CommandSender;

/**
 * A command that can be run by a command sender.
 */
public interface Command2 {
    /**
     * The plugin arrives here as well as through the constructor, and args is a varargs array.
     */
    boolean execute(ZenmeBex plugin, CommandSender sender, String... args);
    String getCommandName();
}
