// Stand-in for org.bukkit.event.EventPriority of the Bukkit API: the priorities that the plug-in
// names; handlers run from the first to the last.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, HIGH, HIGHEST, MONITOR
}
