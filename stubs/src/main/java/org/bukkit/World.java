// Stand-in for org.bukkit.World of the Bukkit API: a named map of blocks. Nothing is rendered, so
// effects, sounds, fireworks and dropped items are logged as a line.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + ":" + y + ":" + z, k -> new Block(this, x, y, z));
    }

    public void playEffect(Location loc, Effect effect, int data) {
        Bukkit.getLogger().info("Effect " + effect + " at " + loc);
    }

    public void playSound(Location loc, Sound sound, float volume, float pitch) {
        Bukkit.getLogger().info("Sound " + sound + " at " + loc);
    }

    /**
     * Returns a Firework whatever type is asked for, unlike Bukkit, which spawns the requested
     * type.
     */
    public Entity spawnEntity(Location loc, EntityType type) {
        Bukkit.getLogger().info("Entity " + type + " spawned at " + loc);
        return new Firework(loc);
    }

    /**
     * A class that a Firework is not an instance of fails here with ClassCastException.
     */
    public <T extends Entity> T spawn(Location loc, Class<T> type) {
        return type.cast(spawnEntity(loc, EntityType.FIREWORK));
    }

    public void dropItemNaturally(Location loc, ItemStack item) {
        Bukkit.getLogger().info("Dropped " + item + " at " + loc);
    }

    @Override
    public String toString() {
        return name;
    }
}
