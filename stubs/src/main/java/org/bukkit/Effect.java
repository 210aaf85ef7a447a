// Stand-in for org.bukkit.Effect of the Bukkit API: the effect that the plug-in names.
package org.bukkit;

public enum Effect {
    MOBSPAWNER_FLAMES
}
