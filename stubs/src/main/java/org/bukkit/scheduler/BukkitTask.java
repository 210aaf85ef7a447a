// Stand-in for org.bukkit.scheduler.BukkitTask of the Bukkit API.
package org.bukkit.scheduler;

public interface BukkitTask {

    int getTaskId();

    void cancel();
}
