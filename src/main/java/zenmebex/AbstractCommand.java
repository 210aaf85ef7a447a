/*
 * Base class for the plugin's subcommands. It stores the plugin instance and a CommandInfo given
 * at construction, answers getCommandName, getLength and toString from that CommandInfo, and
 * leaves execute to each subclass.
 */
package zenmebex;

import org.bukkit.command.CommandSender;

public abstract class AbstractCommand implements Command2 {

    /**
     * The plugin instance.
     */
    protected ZenmeBex plugin;

    /**
     * This command's information.
     */
    private CommandInfo commandInfo;

    public AbstractCommand(final ZenmeBex plugin, final CommandInfo commandInfo) {
        this.plugin = plugin;
        this.commandInfo = commandInfo;
    }

    @Override
    public abstract boolean execute(ZenmeBex plugin, CommandSender sender, String... args);

    @Override
    public String toString() {
        // Puts a newline after both the name and the length, so name "buy" with length 3 gives
        // "buy\n3\n".
        return commandInfo.getCommandName() + "\n" + commandInfo.getLength() + "\n";
    }

    @Override
    public String getCommandName() {
        return commandInfo.getCommandName();
    }

    public int getLength() {
        return commandInfo.getLength();
    }

    /**
     * Gets this command's information.
     * @return the commandInfo
     */
    public CommandInfo getCommandInfo() {
        return commandInfo;
    }

    /**
     * Return the plugin instance
     * @return the plugin
     */
    public ZenmeBex getPlugin() {
        return plugin;
    }
}
