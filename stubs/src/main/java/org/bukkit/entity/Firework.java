// Stand-in for org.bukkit.entity.Firework of the Bukkit API. Nothing is rendered: the launch is
// logged as a line.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
    private FireworkMeta meta = new FireworkMeta();

    public Firework(Location location) {
        super(location);
    }

    public FireworkMeta getFireworkMeta() {
        return meta.clone();
    }

    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = meta.clone();
        Bukkit.getLogger().info("Firework " + meta + " at " + location);
    }
}
