/*
 * Lists the server's loaded worlds by passing the request straight to Bukkit.
 */
package zenmebex;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class WorldUtil {

    private WorldUtil() {
    }

    public static List<World> getWorlds() {
        return Bukkit.getWorlds();
    }
}
