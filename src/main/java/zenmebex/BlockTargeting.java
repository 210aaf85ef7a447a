/*
 * Static helpers that trace from a player's view to the first block in sight and return that block
 * or its location. The default reach is 30 blocks; the *At variants take their own distance.
 */
package zenmebex;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockTargeting {
   private static final int maxTargetDistance = 30;

   /**
    * Private so the class is used only through its static methods.
    */
   private BlockTargeting() {
   }

   public static Block getTargetBlock(final Player player) {
      return player.getTargetBlock((HashSet)null, maxTargetDistance);
   }

   public static Block getTargetBlockAt(final Player player, final int distance) {
      return player.getTargetBlock((HashSet)null, distance);
   }

   public static Location getTargetLocation(final Player player) {
      return getTargetBlock(player).getLocation();
   }

   public static Location getTargetLocationAt(final Player player, final int distance) {
      return getTargetBlockAt(player, distance).getLocation();
   }
}
