// Stand-in for org.bukkit.scheduler.BukkitScheduler of the Bukkit API. The host calls tick() 20
// times a second on its main thread. A task with a delay or period of 0 runs in the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    private final class Task implements BukkitTask {
        private final int id = ++lastId;
        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        Task(Plugin plugin, Runnable runnable, long delay, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.period = period;
            this.nextRun = currentTick + Math.max(1, delay);
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public void cancel() {
            synchronized (BukkitScheduler.this) {
                tasks.remove(this);
            }
        }
    }

    private synchronized BukkitTask add(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(plugin, runnable, delay, period);
        tasks.add(task);
        return task;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
        return add(plugin, runnable, delay, -1).getTaskId();
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
        return add(plugin, runnable, delay, -1);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        return add(plugin, runnable, delay, period);
    }

    /** True while that task waits for a run of its own: a timer until it is cancelled. */
    public synchronized boolean isQueued(int taskId) {
        return tasks.stream().anyMatch(task -> task.id == taskId);
    }

    public synchronized void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /** Runs every task that is due, in the order they were scheduled. */
    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Task task : tasks) {
                if (task.nextRun <= currentTick) due.add(task);
            }
        }
        for (Task task : due) {
            synchronized (this) {
                if (!tasks.contains(task)) continue;
                if (task.period < 0) tasks.remove(task);
                else task.nextRun = currentTick + Math.max(1, task.period);
            }
            try {
                task.runnable.run();
            } catch (RuntimeException | Error e) {
                Bukkit.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", e);
            }
        }
    }
}
