// Stand-in for org.bukkit.entity.EntityType of the Bukkit API: the entity that the plug-in spawns.
package org.bukkit.entity;

public enum EntityType {
    FIREWORK
}
