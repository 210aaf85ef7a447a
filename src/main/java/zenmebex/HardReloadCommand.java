/*
 * Calls reload on the stored plugin, then sends the sender the shared reload-complete message and
 * returns true. It ignores both the arguments and the plugin parameter.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.command.CommandSender;

@CommandAnnotation(permission = HARD_RELOAD_PERMISSION, usage = HARD_RELOAD_USAGE, description = HARD_RELOAD_DESCRIPTION)
public class HardReloadCommand extends AbstractCommand{

    public HardReloadCommand(ZenmeBex plugin, CommandInfo info) {
        super(plugin, info);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
        getPlugin().reload();
        Messenger.send(sender, MessageConstants.RELOAD_COMPLETE_MESSAGE);
        return true;
    }
}
