/*
 * Wraps one shared SecureRandom for integer, double and boolean draws, such as the random points
 * built in LocationUtil.
 */
package zenmebex;

import java.security.SecureRandom;

public class RandomUtil {
    private RandomUtil() {}
    private static SecureRandom random = new SecureRandom();

    public static SecureRandom getRandom() {
        return random;
    }

    // Inclusive on both ends
    public static int nextIntInRange(int min, int max) {
        if (min == max) {
            return min;
        }
        // Adding one makes max reachable: min=3, max=5 draws nextInt(3), giving 0 to 2, and
        // returns 3 to 5.
        return nextInt(max - min + 1) + min;
    }

    // Exclusive of bound
    public static int nextInt(int bound) {
        return random.nextInt(bound);
    }

    // Exclusive of bound
    public static double nextDouble(double bound) {
        // A negative bound gives a value in (bound, 0], which LocationUtil relies on for corners
        // given in reverse order.
        return random.nextDouble() * bound;
    }

    public static boolean nextBoolean() {
        return random.nextBoolean();
    }

    public static int nextShort(int bound) {
        // The draw is narrowed to short before being widened back to the int return type.
        return (short) nextInt(bound);
    }
}
