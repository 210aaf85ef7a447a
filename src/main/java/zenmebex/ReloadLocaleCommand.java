/*
 * Calls reloadLocale on the stored plugin, then sends the sender REFRESHED_MESSAGE rather than the
 * reload-complete text. It ignores its arguments and always returns true.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.command.CommandSender;

@CommandAnnotation(permission = RELOAD_LOCALE_PERMISSION, usage = RELOAD_LOCALE_USAGE, description = RELOAD_LOCALE_DESCRIPTION)
public class ReloadLocaleCommand extends AbstractCommand {

    public ReloadLocaleCommand(ZenmeBex plugin, CommandInfo info) {
        super(plugin, info);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
        getPlugin().reloadLocale();
        Messenger.send(sender, MessageConstants.REFRESHED_MESSAGE);
        return true;
    }
}
