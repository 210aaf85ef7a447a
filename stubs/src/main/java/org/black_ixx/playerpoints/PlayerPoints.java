// Stand-in for the PlayerPoints plug-in's main class, org.black_ixx.playerpoints.PlayerPoints.
// The stand-in server never loads it: ZenmeBex only compiles against it.
package org.black_ixx.playerpoints;

import org.bukkit.plugin.java.JavaPlugin;

public class PlayerPoints extends JavaPlugin {
    private final PlayerPointsAPI api = new PlayerPointsAPI();

    public PlayerPointsAPI getAPI() {
        return api;
    }
}
