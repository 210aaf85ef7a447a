// Stand-in for org.bukkit.Sound of the Bukkit API (1.8 names): the sounds that the shipped
// crate.yml names.
package org.bukkit;

public enum Sound {
    CHEST_OPEN, CLICK, LEVEL_UP
}
