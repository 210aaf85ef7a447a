/*
 * Gives a chosen number of keys for one named crate to every online player and tells each of them.
 * The crate is looked up by name and must be a standard or key crate before anything is handed out
 * through giveDisplayItems.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Usage gives args[0] as the subcommand, so args[1] is the crate name and args[2] the amount.
 */
@CommandAnnotation(permission = GIVE_ALL_KEY_PERMISSION, usage = GIVE_ALL_KEY_USAGE, description = GIVE_ALL_KEY_DESCRIPTION)
public class GiveAllKeyCommand extends AbstractCommand {

    public GiveAllKeyCommand(ZenmeBex plugin, CommandInfo cmdinfo) {
        super(plugin, cmdinfo);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
        Crate crate = this.plugin.getCrateManager().getCrateByName(args[1]);

        if (crate == null) {
            Messenger.send(sender, this.plugin.getMessages().translate("crate.incorrect.name"));
            return false;
        }

        // Only standard and key crates can be handed out as keys. Any other crate type is refused,
        // and the message names the crate.
        if (!(crate instanceof StandardCrate) && !(crate instanceof KeyCrate)) {
            Messenger.send(sender, String.format("%s You may not give %s as a key.", "%prefix%", crate.getName()));
            return false;
        }

        try {
            for (Player player : PlayerUtil.getOnlinePlayers()) {
                // The amount is parsed again for each player. A non-numeric args[2] throws on the
                // first player and ends the loop. With nobody online it is never parsed, no error
                // reaches the sender, and the method still returns true.
                crate.giveDisplayItems(player, Integer.parseInt(args[2]));

                Messenger.send(player, MessageUtil.translateWithContext(this.plugin.getMessages().translate("crate.player.keyrecieved"), player, crate));
            }
        } catch (NumberFormatException e) {
            Messenger.send(sender, this.plugin.getMessages().translate("command.incorrect.numbers"));
        }


        return true;
    }
}
