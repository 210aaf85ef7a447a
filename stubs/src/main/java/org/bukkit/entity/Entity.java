// Stand-in for org.bukkit.entity.Entity of the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    protected Location location;

    public Entity(Location location) {
        this.location = location;
    }

    /**
     * Hands out the stored Location itself, so a change to it moves this entity; Bukkit builds a
     * new Location on each call.
     */
    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }
}
