/*
 * Replays one crate effect at a fixed location on a Bukkit timer, starting as soon as it is
 * constructed because enabled defaults to true. Each run calls EffectUtil.playAt; a false result
 * or any exception disables it, which cancels the task.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.scheduler.BukkitTask;

public class RepeatingEffect {

	private CrateEffect	effect;
	private BukkitTask	task;
	private long		period		= 10;
	private boolean		enabled		= true;
	public boolean		paused		= false;
	private Location	location;

	public RepeatingEffect(CrateEffect ef, Location loc) {
		this.effect = ef;
		this.location = loc;
		enable();
	}

	public CrateEffect getEffect() {
		return effect;
	}

	private void enable() {
		if (!enabled)
			return;
		start();
	}

	public void start() {
		if (!enabled)
			return;
		// Schedules a timer when none exists or the scheduler reports the current one as no longer
		// queued.
		if (task == null || !Bukkit.getScheduler().isQueued(task.getTaskId())) {
			// The first run comes 10 ticks after scheduling, then every period ticks; period is
			// read only here, so it fixes the rate of this task.
			task = Bukkit.getScheduler().runTaskTimer(ZenmeBex.getInstance(), new Runnable() {
				@Override
				public void run() {
					try {
						boolean result = EffectUtil.playAt(effect, location);
						if (!result) {
							setEnabled(false);
						}
					} catch (Exception ex) {
						setEnabled(false);
					}
				}
			}, 10, this.period);
		}
	}

	public void stop() {
		if (task == null)
			return;
		task.cancel();
		task = null;
	}

	public void setEnabled(boolean enabled) {
		if (!this.enabled && enabled) {
			// Set before start, which returns at once while enabled is still false.
			this.enabled = true;
			start();
		}
		if (this.enabled && !enabled) {
			stop();
		}
		this.enabled = enabled;
	}

	public boolean isAt(RepeatingEffect other) {
		if (LocationUtil.sameBlock(other.location, this.location))
			return true;
		return false;
	}

}
