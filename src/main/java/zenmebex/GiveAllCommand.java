/*
 * Awards the crate named in args[1] to every online player, in the amount given in args[2], and
 * messages each recipient. It refuses unknown crate names and StandardCrate instances by replying
 * to the sender and returning false.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandAnnotation(permission = GIVE_ALL_PERMISSION, usage = GIVE_ALL_USAGE, description = GIVE_ALL_DESCRIPTION)
public class GiveAllCommand extends AbstractCommand{

    public GiveAllCommand(ZenmeBex plugin, CommandInfo info) {
        super(plugin, info);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
        Crate crate = this.plugin.getCrateManager().getCrateByName(args[1]);

        if (crate == null) {
            Messenger.send(sender, this.plugin.getMessages().translate("crate.incorrect.name"));
            return false;
        }
        // Crates of type StandardCrate cannot be handed out by this command.
        if (crate instanceof StandardCrate) {
            Messenger.send(sender, this.plugin.getMessages().translate("crate.player.nogivekeycrate"));
            return false;
        }

        try {
            for (Player player : PlayerUtil.getOnlinePlayers()) {
                // The amount is parsed before each award call. A non-numeric args[2] therefore
                // throws on the first iteration, before any player receives anything.
                crate.award(player, Integer.parseInt(args[2]));
                Messenger.send(player, MessageUtil.translateWithContext(this.plugin.getMessages().translate("crate.player.recieved"), player, crate));
            }
        } catch (NumberFormatException e) {
            Messenger.send(sender, this.plugin.getMessages().translate("command.incorrect.numbers"));
            // A bad number still returns true, unlike the name and type rejections above.
            return true;
        }
        return true;
    }
}
