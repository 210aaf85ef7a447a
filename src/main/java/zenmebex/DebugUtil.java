/*
 * Holds one process-wide debug flag, off until setDebug is called; the main plugin sets it from
 * the config's debug key whenever settings load.
 */
package zenmebex;

public class DebugUtil {

    private static boolean debugEnabled = false;

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static void setDebug(boolean enabled) {
        DebugUtil.debugEnabled = enabled;
    }

}
