/*
 * Sends the player the info.user message for a named crate. The player's placeholders are filled
 * in first and the crate context is applied afterwards.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command used to print informative text about a certain crate.
 *
 */
@CommandAnnotation(permission = INFO_PERMISSION, usage = INFO_USAGE, description = INFO_DESCRIPTION)
public class InfoCommand extends AbstractCommand {

    public InfoCommand(ZenmeBex plugin, CommandInfo cmdinfo) {
        super(plugin, cmdinfo);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {

        // Only players may run this, because the message is filled in with the sender's own
        // placeholders and cast to Player below.
        if (!(sender instanceof Player)) {
            Messenger.send(sender, this.plugin.getMessages().translate("command.playeronly.usage"));
            return false;
        }
        Player player = (Player) sender;
        Crate crate = this.plugin.getCrateManager().getCrateByName(args[1]);

        if (crate == null) {
            Messenger.send(sender, this.plugin.getMessages().translate("crate.incorrect.name"));
            return false;
        }

        // translatePlaceholders runs on the raw translated text before translateWithContext, so
        // player placeholders are resolved first and crate context second.
        Messenger.send(sender, MessageUtil.translateWithContext(MessageUtil.translatePlaceholders(this.plugin.getMessages().translate("info.user"), player), player, crate));
        return true;
    }

}
