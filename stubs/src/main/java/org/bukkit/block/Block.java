// Stand-in for org.bukkit.block.Block of the Bukkit API: one block of a world. A chest keeps its
// 27-slot inventory for as long as it stays a chest.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private Inventory chestInventory;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        if (type != Material.CHEST) chestInventory = null;
    }

    /** A chest's state is a Chest; any other block's is a plain BlockState. */
    public BlockState getState() {
        if (type != Material.CHEST) return new BlockState();
        if (chestInventory == null) chestInventory = new Inventory(InventoryType.CHEST, 27, "Chest");
        return new Chest(chestInventory);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }
}
