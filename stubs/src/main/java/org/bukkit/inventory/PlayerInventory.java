// Stand-in for org.bukkit.inventory.PlayerInventory of the Bukkit API: 36 slots, the first of
// which is the hand.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    private static final int HAND = 0;

    public PlayerInventory() {
        super(InventoryType.PLAYER, 36, "container.inventory");
    }

    /** An empty hand holds an AIR stack, as on a real server. */
    public ItemStack getItemInHand() {
        ItemStack item = getItem(HAND);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInHand(ItemStack item) {
        setItem(HAND, item);
    }
}
