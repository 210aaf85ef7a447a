/*
 * Drives the spin animation shown in a 27-slot crate inventory. open puts random prizes in the
 * middle row and markers in slots 4 and 22, then startAnimation marks the player as previewing and
 * starts a SpinTask that redraws frames. Once the animator's length has passed, that task is
 * disabled and animate hands off to finishAnimation. finishAnimation waits a fixed 80 more ticks,
 * clears everything but slots 4, 13 and 22, completes the opening through SessionCrate and closes
 * the view. Every crate passed in is cast to SessionCrate.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class CrateAnimator {
  private ZenmeBex plugin;
  /**
   * Three rows of nine slots. Slots 10 to 16 form the spinning row, 13 is its centre, and 4 and 22
   * sit directly above and below 13.
   */
  private final int size = 27;
  
  private long length = 80L;
  
  public CrateAnimator(ZenmeBex plugin) {
    this.plugin = plugin;
  }
  
  public CrateAnimator(ZenmeBex plugin, long duration) {
    this.plugin = plugin;
    this.length = duration;
  }



public void open(final Crate crate, final Player p) {
  final Inventory inv = Bukkit.createInventory(p, size, crate.getDisplayName());
  // A player who is already previewing gets the inventory only after one full length of delay, and
  // that inventory is opened without fillPrizes.
  if (((SessionCrate)crate).findPreviewing(p) != null) {
	  new BukkitRunnable() {
		  public void run() {
			  p.openInventory(inv);
			  CrateAnimator.this.startAnimation(inv, crate, p);
		  }
	  }.runTaskLater(this.plugin, length);
  } else {
	  fillPrizes(crate, inv);
	  p.openInventory(inv);
	  startAnimation(inv, crate, p);
  } 
}


public void startAnimation(Inventory inv, final Crate crate, final Player p) {
  final SessionCrate sc = (SessionCrate)crate;
  sc.addPreviewing(p);
  // The SpinTask constructor already schedules its timer, so the spin starts on this tick. The
  // runnable below only stops it and clears the previewing state.
  final SpinTask task = new SpinTask(this, inv, crate, p);
  (new BukkitRunnable() {
      public void run() {
        CrateAnimator.this.animate(crate, inv, p);
        task.setEnabled(false);
        sc.removePreviewing(p);
      }
    }).runTaskLater(this.plugin, this.length);
}

private void finishAnimation(final Crate crate, final Inventory inv, AnimationTask task, final Player p) {
  (new BukkitRunnable()
    {
      public void run() {
        task.setEnabled(false);
        // keep only the centre prize and the two markers
        ItemStack[] newitems = inv.getContents();
        for (int i = 26; i >= 0; i--) {
          if (i != 13 && i != 4 && i != 22) {
        	  newitems[i] = null;
          }
        }
        inv.setContents(newitems);
        SessionCrate sc = (SessionCrate)crate;
        sc.finishOpen(p, p.getLocation());
        sc.removeOpening(p);
        sc.removePreviewing(p);
        sc.clearReward(p);
        p.closeInventory();
      }
    }).runTaskLater(this.plugin, 80L);
}

/**
 * Works on the current contents from slot 26 down. Passing slots 26 to 17 and 9 to 0, each step
 * writes a new item into slot 10 and a fresh filler into its own slot, except at 4 and 22. Slot 10
 * is written before the shift runs, so a row A B C D E F G in slots 10 to 16 becomes new, new, B,
 * C, D, E, F. Slot 11 takes the item written at 17, and slot 10 the one written at 0. With random
 * false, both new items are the player's recorded reward.
 */
public ItemStack[] buildSpinFrame(Crate crate, Inventory inv, boolean random, Player p) {
  ItemStack[] contents = inv.getContents();
  for (int i = 26; i >= 0; i--) {
    if (i > 9 && i < 17) {
      contents[i] = contents[i - 1];
    } else {
        if (random) {
            contents[10] = randomPrize(crate);
        } else {
            SessionCrate sc = (SessionCrate)crate;
            Reward reward = sc.getPlayerRewards().get(p.getName());
            if (!NullUtil.isNull(reward))
                contents[10] = !NullUtil.isEmptyItem(reward.getDisplayItem()) ? reward.getDisplayItem() : reward.getItems().get(0);  
        } 
      if (i != 4 && i != 22) {
        contents[i] = createFiller();
      }
    } 
  } 
  return contents;
}

public ItemStack[] fillBorders(Crate crate, Inventory inv, Player p) {
  ItemStack[] contents = inv.getContents();
  for (int j = 26; j >= 0; j--) {
    if ((j <= 9 || j >= 17) && j != 4 && j != 22) {
      contents[j] = createFiller();
    }
  } 
  return contents;
}

public ItemStack[] buildStaticFrame(Crate crate, Inventory inv, boolean random, Player p) {
  ItemStack[] contents = inv.getContents();
  ItemStack outerFiller = createFiller();
  ItemStack rowFiller = createFiller();
  for (int i = 0; i < contents.length; i++) {
    if (i != 4 && i != 22 && i != 13) {
      if (i > 8 && i < 18) {
        contents[i] = rowFiller;
      } else {
        contents[i] = outerFiller;
      } 
    }
  } 
  return contents;
}



public void animate(Crate crate, Inventory inv, Player p) {
  AnimationTask task = new AnimationTask(this, inv, crate, p);
  finishAnimation(crate, inv, task, p);
}

private ItemStack createFiller() {
  ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)RandomUtil.nextShort(15));
  int display = RandomUtil.nextInt(888888);
  ItemUtils.withName(filler, "&1[&a" + (display + 100000) + "&1]");
  return filler;
}

private void fillPrizes(Crate crate, Inventory inv) {
  ItemStack[] items = new ItemStack[size];
  for (int i = 10; i < 17; i++) {
    items[i] = randomPrize(crate);
  }
  ItemStack prize = new ItemStack(Material.REDSTONE_TORCH_ON);
  ItemUtils.withName(prize, "&6Prize!");
  items[4] = prize;
  items[22] = prize;
  inv.setContents(items);
}

private ItemStack randomPrize(Crate crate) {
  int pos = RandomUtil.nextInt(crate.getRewards().size());
  Reward reward = crate.getRewards().get(pos);
  if (!NullUtil.isEmptyItem(reward.getDisplayItem())) {
    return reward.getDisplayItem();
  }
  // The display item is preferred, and the first reward item is used when the display item is
  // null or empty.
  return reward.getItems().get(0);
}

public long getLength() {
  return this.length;
}
}
