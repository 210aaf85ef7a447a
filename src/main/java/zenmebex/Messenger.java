/*
 * Sends colorized text to command senders, to all online players and to the plugin logger. Chat
 * text always goes through MessageUtil.colorize and then '&' color-code translation, and player
 * recipients first get placeholders filled in for themselves.
 */
package zenmebex;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Messenger {
    /**
     * None of the send methods add this prefix; it is only returned by getPrefix.
     */
    private static String prefix = "%dark_grey%[%gold%ZenmeBex%dark_grey%]"
            + " " + "%gray%";
    /**
     * Set when the class loads, so ZenmeBex.getInstance() must already return the plugin
     * before Messenger is first used.
     */
    private static Logger log = ZenmeBex.getInstance().getLogger();

    /**
     * A null sender, a null message or an empty message returns false and sends nothing.
     */
    public static boolean send(CommandSender sender, String msg) {
        if (sender == null)
            return false;
        if (msg == null)
            return false;
        if (msg.equals(""))
            return false;
        if (sender instanceof Player) {
            msg = MessageUtil.translatePlaceholders(msg, (Player) sender);
        }
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageUtil.colorize(msg)));
        return true;
    }

    /**
     * The Object overloads call toString first, so a null message throws here instead of returning
     * false.
     */
    public static boolean send(CommandSender sender, Object message) {
        return send(sender, message.toString());
    }

    public static boolean send(Player sender, Object message) {
        return send((CommandSender) sender, message.toString());
    }

    public static boolean send(Player sender, String msg) {
        return send((CommandSender) sender, msg);
    }

    /**
     * Unlike send, no per-player placeholders are filled in, so every player gets the same text.
     */
    public static boolean broadcast(String msg) {
        if (msg == null || msg.equals(""))
            return false;
        msg = MessageUtil.colorize(msg);
        for (Player p : PlayerUtil.getOnlinePlayers()) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
        }
        return true;
    }

    public static boolean broadcast(Object msg) {
        return broadcast(msg.toString());
    }

    /**
     * Log output is colorized as well, so placeholders are expanded before logging.
     */
    public static void info(Object msg) {
        log.info(MessageUtil.colorize(msg.toString()));
    }

    public static void warn(Object msg) {
        log.warning(MessageUtil.colorize(msg.toString()));
    }

    public static void severe(Object msg) {
        log.severe(MessageUtil.colorize(msg.toString()));
    }

    public static String getPrefix() {
        return prefix;
    }
}
