// Stand-in for org.bukkit.GameMode of the Bukkit API.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
