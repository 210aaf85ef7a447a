/*
 * Looks up the PlayerPoints plugin at initialize, then reads or takes a player's points by UUID
 * through its API. getPoints and takePoints need a successful hook, which isHooked reports.
 */
package zenmebex;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlayerPointsHook extends ModuleBase {

    private PlayerPoints playerPoints;

    public PlayerPointsHook(ZenmeBex plugin) {
        super(plugin);
    }

    @Override
    public boolean initialize() {
        return hookPlayerPoints();
    }

    @Override
    public void cleanup() {
        plugin = null;
        playerPoints = null;
    }

    private boolean hookPlayerPoints() {
        Plugin ppPlugin = plugin.getServer().getPluginManager().getPlugin("PlayerPoints");
        // Casting a missing plugin gives null. A plugin of that name that is not a PlayerPoints
        // instance throws ClassCastException.
        playerPoints = PlayerPoints.class.cast(ppPlugin);
        return playerPoints != null;
    }

    public boolean isHooked() {
        return playerPoints != null;
    }

    public PlayerPoints getPlayerPoints() {
        return playerPoints;
    }

    public int getPoints(Player player) {
        return playerPoints.getAPI().look(player.getUniqueId());
    }

    public boolean takePoints(Player player, int points) {
        return playerPoints.getAPI().take(player.getUniqueId(), points);
    }
}
