/*
 * Removes a registered crate key from the block the player is looking at. This only happens when
 * that block belongs to a standard crate and is not air; otherwise the player gets an error
 * message.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandAnnotation(permission = REMOVE_PERMISSION, usage = REMOVE_USAGE, description = REMOVE_DESCRIPTION)
public class RemoveCommand extends AbstractCommand {

    public RemoveCommand(ZenmeBex plugin, CommandInfo cmdinfo) {
        super(plugin, cmdinfo);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
        Player player = (Player) sender;
        Block b = BlockTargeting.getTargetBlock(player);
        Crate crate = this.plugin.getCrateManager().getKeyBlocks().getCrateAt(b.getLocation());

        // A null result from getCrateAt also fails this instanceof check, so a block with no
        // registered crate gets the not-a-key message too.
        if (crate instanceof StandardCrate) {
            if (b.getType() != Material.AIR) {
                this.plugin.getCrateManager().getKeyBlocks().removeKey(player, crate, b);
                return true;
            }
            Messenger.send(sender, this.plugin.getMessages().translate("crate.key.removeerror"));
        } else {
            Messenger.send(sender, this.plugin.getMessages().translate("crate.key.notankey"));
        }

        return true;
    }
}
