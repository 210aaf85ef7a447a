/*
 * Awards the crate named in args[2] to the online player named in args[1], in the amount given in
 * args[3]. The checks run in a fixed order: crate name, then player presence, then crate type.
 * Each failed check replies to the sender and returns false.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandAnnotation(permission = GIVE_PERMISSION, usage = GIVE_USAGE, description = GIVE_DESCRIPTION)
public class GiveCommand extends AbstractCommand{

    public GiveCommand(ZenmeBex plugin, CommandInfo info) {
        super(plugin, info);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
        Crate crate = this.plugin.getCrateManager().getCrateByName(args[2]);
        // The player is looked up before any check, so that every message can carry it as context,
        // even while it is still null.
        Player player = PlayerUtil.getPlayer(args[1]);

        if (crate == null) {
            Messenger.send(sender, MessageUtil.translateWithContext(this.plugin.getMessages().translate("crate.incorrect.name"), player, crate));
            return false;
        }

        if (player == null) {
            Messenger.send(sender, MessageUtil.translateWithContext(this.plugin.getMessages().translate("crate.player.offline"), player, crate));
            return false;
        }

        if (crate instanceof StandardCrate) {
            Messenger.send(sender, MessageUtil.translateWithContext(this.plugin.getMessages().translate("crate.player.nogivekeycrate"), player, crate));
            return false;
        }

        try {
            // The confirmation goes to the recipient, not the sender. A non-numeric amount instead
            // sends the numbers message to the sender and returns true.
            crate.award(player, Integer.parseInt(args[3]));
            Messenger.send(player, MessageUtil.translateWithContext(this.plugin.getMessages().translate("crate.player.recieved"), player, crate));
        } catch (NumberFormatException e) {
            Messenger.send(sender, MessageUtil.translateWithContext(this.plugin.getMessages().translate("command.incorrect.numbers"), player, crate));
            return true;
        }
        return true;
    }
}
