/*
 * Geometry helpers for Bukkit locations and blocks: a random point in the box between two corners,
 * block position comparisons, and coordinates to and from colon-separated strings. parseLocation
 * reads the same x:y:z layout that locationCoords writes.
 */
package zenmebex;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class LocationUtil {

    private LocationUtil() {}

    public static Location randomLocation(Location loc1, Location loc2) {
        double x1 = loc1.getX();
        double y1 = loc1.getY();
        double z1 = loc1.getZ();
        double x2 = loc2.getX();
        double y2 = loc2.getY();
        double z2 = loc2.getZ();

        // Each axis is offset from loc1, so the corners may come in either order: x1=10, x2=4
        // gives nextDouble(-6)+10, a value in (4, 10]. The world always comes from loc1.
        double x = RandomUtil.nextDouble(x2 - x1) + x1;
        double y = RandomUtil.nextDouble(y2 - y1) + y1;
        double z = RandomUtil.nextDouble(z2 - z1) + z1;
        return new Location(loc1.getWorld(), x, y, z);
    }

    public static boolean sameBlock(Location l1, Location l2) {
        return sameBlockPosition(l1.getBlock(), l2.getBlock());
    }

    public static boolean sameBlockPosition(Block b1, Block b2) {
        // Worlds are compared by identity, so two blocks match only when they report the very same
        // World instance and equal integer coordinates.
        return isSameReference(b1.getWorld(), b2.getWorld())
                && b1.getX() == b2.getX()
                && b1.getY() == b2.getY()
                && b1.getZ() == b2.getZ();
    }

    private static boolean isSameReference(Object o1, Object o2) {
        return o1 == o2;
    }

    public static boolean sameBlockAndType(Block b1, Block b2) {
        // Material is an enum, so comparing types by reference acts as equality.
        return isSameReference(b1.getType(), b2.getType()) && sameBlockPosition(b1, b2);
    }

    public static String blockCoords(Block block) {
        return block.getX() + ":" + block.getY() + ":" + block.getZ();
    }

    public static String locationCoords(Location loc) {
        return loc.getX() + ":" + loc.getY() + ":" + loc.getZ();
    }

    /**
     * Parses a location from an "x:y:z" string.
     *
     * @param world the world of the location
     * @param string the coordinate string
     * @return the location, or null for a null or empty string
     */
    public static Location parseLocation(World world, String string) {
        if (string == null || string.equals("")) {
            return null;
        }
        String[] s = string.split(":");
        // Only the first three parts are read; fewer than three throws
        // ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
        // Example: "1.5:64:-3" gives x 1.5, y 64.0, z -3.0.
        return new Location(world, Double.parseDouble(s[0]), Double.parseDouble(s[1]), Double.parseDouble(s[2]));
    }
}
