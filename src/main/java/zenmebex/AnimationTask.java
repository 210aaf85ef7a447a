/*
 * Runs a repeating inventory animation for one player. The constructor starts it at once, because
 * enabled begins true. A Bukkit timer then rebuilds the inventory contents from the animator's
 * static frame every period ticks and pushes them to the client. start and stop share the single
 * task handle, and setEnabled switches between them.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitTask;

public class AnimationTask
{
  private CrateAnimator animator;
  private Inventory inventory;
  private Crate crate;
  private Player player;
  private BukkitTask task;
  private boolean enabled = true;
  
  /**
   * Both values are in server ticks, as runTaskTimer expects: the first frame comes 3 ticks after
   * scheduling, then one every 2 ticks.
   */
  private long period = 2L;
  private long delay = 3L;
  
  public AnimationTask(CrateAnimator animator, Inventory inventory, Crate crate, Player player) {
    this.animator = animator;
    this.inventory = inventory;
    this.crate = crate;
    this.player = player;
    
    enable();
  }
  
  private void enable() {
    if (this.enabled) {
      start();
    }
  }
  
  /**
   * The crate's exit effects are played on every call that passes the enabled check, even when the
   * timer was already queued and no new task is made.
   */
  public void start() { if (!this.enabled) return;
    // A new timer is scheduled only when none exists or the old one is no longer queued, so frames
    // are not drawn twice.
    if ((this.task == null) || 
      (!Bukkit.getScheduler().isQueued(this.task.getTaskId()))) {
      this.task = Bukkit.getScheduler().runTaskTimer(ZenmeBex.getInstance(), new Runnable()
      {
        @Override
        public void run()
        {
          AnimationTask.this.update();
        }
        
      }, this.delay, this.period);
    }
    
    this.crate.getRewardLocations().giveExitRewards(this.player);
  }
  
  /**
   * Each tick replaces the whole contents with a freshly built frame; updateInventory makes the
   * client show the change.
   */
  private void update()
  {
    this.inventory.setContents(this.animator.buildStaticFrame(this.crate, this.inventory, false, this.player));
    this.player.updateInventory();
  }
  
  /**
   * Clearing the handle lets a later start schedule a new timer instead of testing the cancelled
   * one.
   */
  public void stop() {
    if (this.task == null) return;
    this.task.cancel();
    this.task = null;
  }
  
  @Override
  public void finalize() {}
  
  /**
   * Only a change of state acts: false to true restarts the timer, true to false cancels it, and
   * setting the same value again does nothing.
   */
  public void setEnabled(boolean enabled)
  {
    if ((!this.enabled) && (enabled)) {
      this.enabled = true;
      start();
    }
    if ((this.enabled) && (!enabled)) stop();
    this.enabled = enabled;
  }
}
