// Stand-in for the Minecraft 1.12 server (see README): part of the console host that loads the plug-ins.
package org.bukkit.craftbukkit.v1_12_R1.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Sync tasks, run only when the console's `tick` moves time on. */
public class CraftScheduler implements BukkitScheduler {
    private static final class Task {
        final Runnable runnable;
        final long period;
        long nextRun;

        Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int lastId;

    /** A delay of D first runs D ticks on, 0 on the next tick. */
    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, currentTick + Math.max(delay, 1), period));
        return lastId;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, -1);
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /** One server tick: each task that falls due runs; a task may cancel itself or others while it runs. */
    public void tick() {
        currentTick++;
        for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
            Task task = entry.getValue();
            if (tasks.get(entry.getKey()) != task || task.nextRun != currentTick) {
                continue;
            }
            if (task.period > 0) {
                task.nextRun += task.period;
            } else {
                tasks.remove(entry.getKey());
            }
            task.runnable.run();
        }
    }
}
