/*
 * Builds a colour from three random channel values, one each for red, green and blue.
 */
package zenmebex;

import org.bukkit.Color;

public class ColorUtil {

    private ColorUtil() {
    }

    public static Color randomColor() {
        return Color.fromRGB(RandomUtil.nextInt(256), RandomUtil.nextInt(256), RandomUtil.nextInt(256));
    }
}
