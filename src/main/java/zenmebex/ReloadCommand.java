/*
 * Calls reloadAll on the stored plugin and sends the same reload-complete message that
 * HardReloadCommand uses. It ignores its arguments and always returns true.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.command.CommandSender;

@CommandAnnotation(permission = RELOAD_PERMISSION, usage = RELOAD_USAGE, description = RELOAD_DESCRIPTION)
public class ReloadCommand extends AbstractCommand{

    public ReloadCommand(ZenmeBex plugin, CommandInfo info) {
        super(plugin, info);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
        getPlugin().reloadAll();
        Messenger.send(sender, MessageConstants.RELOAD_COMPLETE_MESSAGE);
        return true;
    }
}
