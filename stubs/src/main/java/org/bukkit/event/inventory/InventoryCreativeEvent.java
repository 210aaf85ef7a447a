// Stand-in for org.bukkit.event.inventory.InventoryCreativeEvent of the Bukkit API: a click in a
// creative player's own inventory.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class InventoryCreativeEvent extends InventoryClickEvent {

    public InventoryCreativeEvent(InventoryView view, int rawSlot) {
        super(view, rawSlot, false);
    }
}
