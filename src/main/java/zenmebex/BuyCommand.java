/*
 * Handles the buy subcommand. It looks up the crate named in args[1], rejects amounts above 64,
 * and then asks the crate to purchase the amount given in args[2]. Each outcome is answered with a
 * translated message built with the player and crate as context.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandAnnotation(permission = BUY_PERMISSION, usage = BUY_USAGE, description = BUY_DESCRIPTION)
public class BuyCommand extends AbstractCommand{

    public BuyCommand(ZenmeBex plugin, CommandInfo info) {
        super(plugin, info);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
        // The sender is cast to Player without a check. args must hold at least three entries,
        // with args[0] being the subcommand word.
        Player player = (Player) sender;
        String crateName = args[1], amountString = args[2];
        Crate crate = plugin.getCrateManager().getCrateByName(crateName);
        if (NullUtil.isNull(crate)) {
            // crate is null on this path, yet it is still passed as message context.
            Messenger.send(player, MessageUtil.translateWithContext(plugin.getMessages().translate("crate.incorrect.name"), player, crate));
            return false;
        }
        try {
            // Only the upper bound is checked here: "65" sends the limit message and returns true,
            // while zero or negative values go on to purchase.
            if (Integer.parseInt(amountString) > 64) {
                Messenger.send(sender, "You can only purchase a maximum of 64 crates.");
                return true;
            }
            // Parses the amount a second time. A true result from purchase gives the completion
            // message; false gives the unable-to-buy message and returns false.
            if (crate.purchase(player, Integer.parseInt(amountString))) {
                Messenger.send(player, MessageUtil.translateWithContext(plugin.getMessages().translate("money.transaction.complete"), player, crate));
                return true;
            } else {
                Messenger.send(player, MessageUtil.translateWithContext(plugin.getMessages().translate("crate.player.unabletobuy"), player, crate));
                return false;
            }
        } catch (NumberFormatException e) {
            // A non-numeric amount such as "ten" is reported here and returns false.
            Messenger.send(player, MessageUtil.translateWithContext(plugin.getMessages().translate("error.excp.numberformat"), player, crate));
            return false;
        }
    }
}
