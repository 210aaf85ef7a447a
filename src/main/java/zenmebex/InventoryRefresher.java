/*
 * Redraws a spinning reel while enabled, using a repeating scheduler task. Each run gives the
 * crate's enter rewards, replaces the inventory contents with the animator's reel and updates the
 * player. The constructor starts the timer at once, and setEnabled(false) cancels it.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitTask;

public class InventoryRefresher {

	private RouletteAnimation animator;
	private Inventory inventory;
	private Crate crate;
	private Player player;
	private BukkitTask task;
	private boolean enabled = true;
	private long interval = 5L;


	public InventoryRefresher(RouletteAnimation animator, Inventory inventory, Crate crate, Player player)
	{
		this.animator = animator;
		this.inventory = inventory;
		this.crate = crate;
		this.player = player;
		enable();
	}

	private void enable() {
		if(this.enabled)
			start();
	}

	public void start() {
		if(!this.enabled)
			return;
		// Skips scheduling when a task is already held and still queued, to avoid two timers on
		// one inventory.
		if(task == null || !Bukkit.getScheduler().isQueued(task.getTaskId())) {
			// Runs with no initial delay and then every 2 ticks, which is ten redraws a second at
			// the normal 20 ticks per second.
			task = Bukkit.getScheduler().runTaskTimer(ZenmeBex.getInstance(), new Runnable() {
				@Override
				public void run()
				{
					crate.getRewardLocations().giveEnterRewards(player);
					inventory.setContents(animator.buildReel(crate));
					player.updateInventory();
				}
			}, 0, 2L);
		}
	}

	public void stop() {
		if(task == null)
			return;
		task.cancel();
		// Clearing the handle lets a later start schedule a fresh task.
		task = null;
	}

	@Override
	public void finalize() {
	}

	public void setEnabled(boolean enabled) {
		// The flag is set before start is called, because start returns early while enabled is
		// false.
		if(!this.enabled && enabled) {
			this.enabled = true;
			start();
		}
		if(this.enabled && !enabled)
			stop();
		this.enabled = enabled;
	}

}
