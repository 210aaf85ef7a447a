// Stand-in for PlayerPoints' org.black_ixx.playerpoints.PlayerPointsAPI: points per player, in
// memory.
package org.black_ixx.playerpoints;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerPointsAPI {
    private final Map<UUID, Integer> points = new HashMap<>();

    public int look(UUID player) {
        return points.getOrDefault(player, 0);
    }

    /** Fails, taking nothing, when the player has fewer points. */
    public boolean take(UUID player, int amount) {
        if (look(player) < amount) return false;
        points.put(player, look(player) - amount);
        return true;
    }
}
