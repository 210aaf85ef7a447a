/*
 * Gives one online player a chosen number of keys for a named crate. It resolves both the crate
 * and the player from the arguments and rejects an unknown crate, an offline player, or a crate
 * that is neither standard nor key. Only then does it hand over the items and notify that player.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command to give a player a certain amount of crate keys.
 *
 */
@CommandAnnotation(permission = GIVE_KEY_PERMISSION, usage = GIVE_KEY_USAGE, description = GIVE_KEY_DESCRIPTION)
public class GiveKeyCommand extends AbstractCommand {

    public GiveKeyCommand(ZenmeBex plugin, CommandInfo cmdinfo) {
        super(plugin, cmdinfo);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
        // Arguments follow the usage order: args[1] player, args[2] crate name, args[3] amount.
        Crate crate = this.plugin.getCrateManager().getCrateByName(args[2]);
        Player player = PlayerUtil.getPlayer(args[1]);

        if (crate == null) {
            Messenger.send(sender, MessageUtil.translateWithContext(this.plugin.getMessages().translate("crate.incorrect.name"), player, crate));
            return false;
        }

        // The crate check runs first, so when both the crate name and the player are bad, only the
        // crate error is sent.
        if (player == null) {
            Messenger.send(sender, MessageUtil.translateWithContext(this.plugin.getMessages().translate("crate.player.offline"), player, crate));
            return false;
        }

        if (!(crate instanceof StandardCrate) && !(crate instanceof KeyCrate)) {
            Messenger.send(sender, String.format("%s You may not give %s as a key.", "%prefix%", crate.getName()));
            return false;
        }

        try {
            // A non-numeric args[3] throws before any items or message go out. The sender is then
            // told, but the method still returns true.
            crate.giveDisplayItems(player, Integer.parseInt(args[3]));

            Messenger.send(player, MessageUtil.translateWithContext(this.plugin.getMessages().translate("crate.player.keyrecieved"), player, crate));
        } catch (NumberFormatException e) {
            Messenger.send(sender, MessageUtil.translateWithContext(this.plugin.getMessages().translate("command.incorrect.numbers"), player, crate));
        }


        return true;
    }
}
