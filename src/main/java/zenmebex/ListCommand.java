/*
 * Replies with the translated list.user message, ignores every argument and always reports
 * success.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.command.CommandSender;

/**
 * Command used to print all the currently loaded crates.
 *
 */
@CommandAnnotation(permission = LIST_PERMISSION, usage = LIST_USAGE, description = LIST_DESCRIPTION)
public class ListCommand extends AbstractCommand {

    public ListCommand(ZenmeBex plugin, CommandInfo cmdinfo) {
        super(plugin, cmdinfo);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
        // Unlike the other commands, no player or crate context is applied here, so the text is
        // sent exactly as translated.
        Messenger.send(sender, this.plugin.getMessages().translate("list.user"));
        return true;
    }

}
