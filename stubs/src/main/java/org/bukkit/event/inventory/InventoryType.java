// Stand-in for org.bukkit.event.inventory.InventoryType of the Bukkit API, with each type's
// default size and title.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27, "Chest"), WORKBENCH(10, "Crafting"), FURNACE(3, "Furnace"), ANVIL(3, "Repairing"),
    BREWING(4, "Brewing"), ENCHANTING(2, "Enchanting"), CRAFTING(5, "Crafting"), PLAYER(36, "Player");

    private final int size;
    private final String title;

    InventoryType(int size, String title) {
        this.size = size;
        this.title = title;
    }

    public int getDefaultSize() {
        return size;
    }

    public String getDefaultTitle() {
        return title;
    }
}
