package zenmebex;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class PlayerUtil {

    private PlayerUtil() {
    }

    public static Player getPlayer(String name) {
        return Bukkit.getPlayer(name);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return Bukkit.getOnlinePlayers();
    }

    public static boolean isInventoryFull(Player player) {
        return player.getInventory().firstEmpty() == -1;
    }

    /**
     * Uses up one item of the stack in hand; the last one empties the hand.
     */
    public static void removeItemInHand(Player player) {
        ItemStack item = player.getItemInHand();
        if (item.getAmount() > 1) {
            item.setAmount(item.getAmount() - 1);
            player.setItemInHand(item);
        } else {
            player.setItemInHand(null);
        }
    }

    /**
     * Uses up one item like the given stack, wherever it is in the inventory.
     */
    public static void removeItem(Player player, ItemStack item) {
        ItemStack one = item.clone();
        one.setAmount(1);
        player.getInventory().removeItem(one);
    }

    public static void updateInventory(Player player) {
        player.updateInventory();
    }

    /**
     * Pushes the player away from the location, each axis scaled by its pushback modifier.
     */
    public static void pushBack(Player player, Location location) {
        CrateManager.GameSettings.Vector3 modifiers = ZenmeBex.getInstance().getCrateManager().getSettings().getPushbackModifiers();
        Vector away = player.getLocation().toVector().subtract(location.toVector()).normalize();
        player.setVelocity(new Vector(away.getX() * modifiers.getX(), away.getY() * modifiers.getY(), away.getZ() * modifiers.getZ()));
    }
}
