/*
 * Redraws the spinning row of one crate inventory on a repeating scheduler timer, which starts as
 * soon as the SpinTask is constructed. Each run adds one period to the elapsed ticks and passes
 * the remaining ticks to tick. tick refills the border slots, shifts in new random items and, near
 * the end, begins skipping runs. Stopping comes from outside: setEnabled(false) cancels the timer,
 * and CrateAnimator calls it once its length has passed.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitTask;

/**
 * Timer that runs every 2 ticks on the server thread and draws spin frames for one player until
 * the animator's length has passed.
 */
public class SpinTask {
  private CrateAnimator animator;
  private Inventory inventory;
  private Crate crate;
  private Player player;
  private BukkitTask task;
  private boolean enabled = true;
  private long period = 2L;
  
  private long delay = 0L;
  private long totalTicks;
  private long elapsedTicks;
  private boolean firstFrame;
  
  public SpinTask(CrateAnimator animator, Inventory inv, Crate crate, Player p) {
    this.animator = animator;
    this.totalTicks = this.animator.getLength();
    this.elapsedTicks = 0L;
    this.firstFrame = true;
    this.inventory = inv;
    this.crate = crate;
    this.player = p;
    enable();
  }
  
  private void enable() {
    if (!this.enabled)
      return; 
    startTask();
  }
  
  public void startTask() {
    if (!this.enabled)
      return; 
    // A second start is skipped while the previous timer is still queued, so repeated enabling
    // does not stack timers.
    if (this.task == null || !Bukkit.getScheduler().isQueued(this.task.getTaskId())) {
      this.task = Bukkit.getScheduler().runTaskTimer(ZenmeBex.getInstance(), new Runnable() {
          public void run() {
            // Steps by the period of 2, so with a length of 80 the first run sees 78 remaining.
            SpinTask.this.elapsedTicks += SpinTask.this.period;
            long remaining = SpinTask.this.totalTicks - SpinTask.this.elapsedTicks;
            SpinTask.this.tick(remaining);
          }
        },this.delay, this.period);
    } 
  }
  
  int stepSize = 1;
  int holdTicks = 0;
  boolean holding = false;
  
  /**
   * With holdTicks h, a hold skips h runs and then draws. For h = 1, the first run drops holdTicks
   * to 0 and returns; the second sees 0, clears holding and draws. Once remaining is under 60,
   * each drawn frame starts a new hold. stepSize grows on frames drawn while remaining is between
   * 25 and 40, so the gaps widen.
   */
  private void tick(long remaining) {
    this.inventory.setContents(this.animator.fillBorders(this.crate, this.inventory, this.player));
    // towards the end, skip frames to slow the spin down
    if (this.holding) {
      if (this.holdTicks < 1)
        this.holding = false; 
      this.holdTicks--;
      if (this.holding)
        return; 
    } 
    // firstFrame makes this branch run once, on the first drawn frame with under 16 ticks left.
    if (remaining < 16L && this.firstFrame) {
      this.crate.getRewardLocations().giveEnterRewards(this.player);
      this.inventory.setContents(this.animator.buildSpinFrame(this.crate, this.inventory, false, this.player));
      this.firstFrame = false;
    }

    this.crate.getRewardLocations().giveEnterRewards(this.player);
    this.inventory.setContents(this.animator.buildSpinFrame(this.crate, this.inventory, true, this.player));
    this.player.updateInventory();
    if (remaining < 60L && !this.holding) {
      if (remaining < 40L && remaining > 25L)
        this.stepSize++; 
      this.holdTicks = this.stepSize;
      this.holding = true;
    } 
  }
  
  public void cancelTask() {
    if (this.task == null)
      return; 
    this.task.cancel();
    this.task = null;
  }
  
  @Override
  public void finalize() {}
  
  public void setEnabled(boolean value) {
    if (!this.enabled && value) {
      this.enabled = true;
      startTask(); 
    }
    if (this.enabled && !value)
      cancelTask(); 
    this.enabled = value;
  }
}
