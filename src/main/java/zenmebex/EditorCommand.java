/*
 * Carries the editor subcommand's annotation metadata. Its execute does nothing and always returns
 * false, whatever the sender or arguments.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.command.CommandSender;

@CommandAnnotation(permission = EDITOR_DESCRIPTION, usage = EDITOR_USAGE, description = EDITOR_DESCRIPTION)
public class EditorCommand extends AbstractCommand{

    public EditorCommand(ZenmeBex plugin, CommandInfo info) {
        super(plugin, info);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
        return false;
    }
}
