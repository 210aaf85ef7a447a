// Stand-in for org.bukkit.Server of the Bukkit API; standin.host.StandInServer implements it.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    Logger getLogger();

    PluginManager getPluginManager();

    ServicesManager getServicesManager();

    BukkitScheduler getScheduler();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    CommandSender getConsoleSender();

    PluginCommand getPluginCommand(String name);

    Player getPlayer(String name);

    Collection<? extends Player> getOnlinePlayers();

    List<World> getWorlds();

    /** The folder whose jars replace the installed ones at the next start. */
    File getUpdateFolderFile();
}
