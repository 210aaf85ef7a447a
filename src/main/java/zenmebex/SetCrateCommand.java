/*
 * Handles the command that binds a crate key to the block the sender is looking at. It looks the
 * crate up by the second argument. For a StandardCrate aimed at a non-air block, it passes the
 * player, crate and block to the key-block store; otherwise it sends a translated error.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandAnnotation(
  description = SET_DESCRIPTION,
  usage = SET_USAGE,
  permission = SET_PERMISSION
)
public class SetCrateCommand extends AbstractCommand
{
  public SetCrateCommand(ZenmeBex plugin, CommandInfo commandInfo)
  {
    super(plugin, commandInfo);
  }

  @Override
  public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
    // The crate name is read from args[1], so at least two arguments must be present.
    Crate crate = this.plugin.getCrateManager().getCrateByName(args[1]);
    if (crate == null) {
      Messenger.send(sender, this.plugin.getMessages().translate("crate.incorrect.name"));
      // Only an unknown crate name returns false; every other path returns true, including the
      // error replies.
      return false;
    }
    if (crate instanceof StandardCrate) {
      // The cast assumes the sender is a player.
      Player player = (Player)sender;
      Block clickedBlock = BlockTargeting.getTargetBlock(player);

      // An air target means no block was in reach or aimed at, so no key is bound.
      if (clickedBlock.getType() != Material.AIR) {
        this.plugin.getCrateManager().getKeyBlocks().addKey(player, crate, clickedBlock);
      } else {
        Messenger.send(sender, this.plugin.getMessages().translate("crate.key.createerror"));
      }
    } else {
      Messenger.send(sender, this.plugin.getMessages().translate("crate.key.notankey"));
    }

    return true;
  }
}
