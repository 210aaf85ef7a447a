/*
 * Runs a SpigotUpdater in NO_DOWNLOAD mode first. Only when that updater reports UPDATE_AVAILABLE
 * does it create a second updater, in NO_VERSION_CHECK mode, with the same resource id and plugin
 * file. Otherwise it tells the sender that no update is available.
 */
package zenmebex;

import static zenmebex.CommandConstants.*;

import org.bukkit.command.CommandSender;

@CommandAnnotation(permission = UPDATE_PERMISSION, usage = UPDATE_USAGE, description = UPDATE_DESCRIPTION)
public class UpdateCommand extends AbstractCommand{

    public UpdateCommand(ZenmeBex plugin, CommandInfo info) {
        super(plugin, info);
    }

    @Override
    public boolean execute(ZenmeBex plugin, CommandSender sender, String... args) {
        final SpigotUpdater noDownloadUpdater = new SpigotUpdater(this.plugin, 83475, this.plugin.getFile(), SpigotUpdater.UpdaterMode.NO_DOWNLOAD, true);
        if (noDownloadUpdater.getUpdateResult() == SpigotUpdater.UpdateResult.UPDATE_AVAILABLE) {
            // The sender gets no message on this branch, and the method returns true either way.
            new SpigotUpdater(this.plugin, 83475, this.plugin.getFile(), SpigotUpdater.UpdaterMode.NO_VERSION_CHECK, true);
        } else {
            Messenger.send(sender, "Update not available.");
        }
        return true;
    }
}
