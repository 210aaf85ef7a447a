/*
 * Null and emptiness checks for plain objects, strings, items and collections used across the
 * plugin.
 */
package zenmebex;

import java.util.Collection;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class NullUtil {

    private NullUtil() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean anyNull(Object... objects) {
        for (Object o : objects) {
            // Returns true at the first null argument; with no arguments the loop never runs and
            // the result is false.
            if (isNull(o))
                return true;
        }
        return false;
    }

    public static boolean isNull(String o) {
        // A value typed String picks this overload at compile time, so an empty string also counts
        // as null; the same value typed Object fails only on null.
        return o == null || o.equals("") || o.isEmpty();
    }

    public static boolean isEmptyItem(ItemStack itemStack) {
        // Air counts as an empty slot just as null does.
        return (itemStack == null || itemStack.getType() == Material.AIR);
    }

    public static boolean isEmptyCollection(Collection<?> col) {
        return col == null || col.isEmpty() || col.size() == 0;
    }


}
