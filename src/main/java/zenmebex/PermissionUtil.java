/*
 * Checks a sender's permission by handing the node straight to the sender's own test.
 */
package zenmebex;

import org.bukkit.command.CommandSender;

public class PermissionUtil {

    private PermissionUtil() {
    }

    public static boolean has(CommandSender sender, String permission) {
        return sender.hasPermission(permission);
    }
}
