/*
 * Opens a 54-slot crate preview menu for the sending player. The menu takes its title and its
 * amount, open and key display items from the crate manager's key store.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command used to open the crate menu.
 *
 */
@CommandAnnotation(permission = MENU_PERMISSION, usage = MENU_USAGE, description = MENU_DESCRIPTION)
public class MenuCommand extends AbstractCommand {

    public MenuCommand(ZenmeBex plugin, CommandInfo cmdinfo) {
        super(plugin, cmdinfo);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
        Player player = (Player) sender;
        CrateKeyStore keyStore = plugin.getCrateManager().getKeyStore();

        // 54 slots is six rows of nine, the largest single chest inventory.
        CratePreviewMenu menu = new CratePreviewMenu(keyStore.getMenuName(), 54, plugin);
        menu.setStandardItems(keyStore.getAmountDisplayItem(), keyStore.getOpenDisplayItem(), keyStore.getKeyDisplayItem());
        menu.open(player);

        return false;
    }
}
