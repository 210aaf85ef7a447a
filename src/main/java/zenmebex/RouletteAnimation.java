/*
 * Plays a roulette-style opening in a 27-slot inventory. open shows the inventory and starts the
 * animation, first waiting delayTicks if the player is already previewing. startAnimation marks
 * the player and lets an InventoryRefresher redraw the reel via buildReel. After delayTicks it
 * stops the refresher, clears the mark, shows the player's stored reward in slot 13 and gives exit
 * rewards. The crate must be a TimedCrate, since both methods cast it.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class RouletteAnimation {
	private ZenmeBex plugin;
	private final int size = 27;
	/**
	 * The default is 80 ticks, four seconds at the normal 20 ticks per second. It sets both the
	 * spin length and the wait in open.
	 */
	private long delayTicks = 80;

	public RouletteAnimation(ZenmeBex zenmeBex) {
		plugin = zenmeBex;
	}
	public RouletteAnimation(ZenmeBex zenmeBex, long delayTicks) {
		plugin = zenmeBex;
		this.delayTicks = delayTicks;
	}

	public void open(final Crate crate, final Player player) {
		final Inventory inv = Bukkit.createInventory(player, size, crate.getDisplayName());
		if (((TimedCrate) crate).findPreviewing(player) == null) {
			player.openInventory(inv);
			startAnimation(inv, crate, player);
		}

		else {
			BukkitRunnable run = new BukkitRunnable() {
				@Override
				public void run() {
					player.openInventory(inv);
					startAnimation(inv, crate, player);
				}
			};
			run.runTaskLater(plugin, delayTicks);
		}
	}

	public void startAnimation(final Inventory inv, final Crate crate, final Player player) {
		final TimedCrate tCrate = (TimedCrate) crate;
		tCrate.addPreviewing(player);

		final InventoryRefresher refresher = new InventoryRefresher(this, inv, crate, player);

		// Stop spinning after the delay and show the player's reward in the centre slot
		BukkitRunnable run = new BukkitRunnable() {
			@Override
			public void run() {
				refresher.setEnabled(false);
				tCrate.removePreviewing(player);
				Reward reward = ((TimedCrate) crate).getPlayerRewards().get(player.getName());
				if (!NullUtil.isNull(reward)) {
					ItemStack item = !NullUtil.isEmptyItem(reward.getDisplayItem()) ? reward.getDisplayItem() : reward.getItems().get(0);
					// Slot 13 is the centre of three rows of nine, where buildReel also puts the
					// spinning reward. A reward with an empty display item shows its first item
					// instead.
					inv.setItem(13, item);
				}
				crate.getRewardLocations().giveExitRewards(player);
			}
		};

		run.runTaskLater(plugin, delayTicks);
	}

	/**
	 * Each call gives 26 new filler panes and one random reward at slot 13, so every refresher
	 * tick changes the whole view.
	 */
	public ItemStack[] buildReel(Crate crate) {
		ItemStack[] stacks = new ItemStack[size];
		for (int i=0; i<size; i++) {
			if (i == 13) {
				stacks[i] = pickReward(crate);
			} else {
				stacks[i] = createFiller();
			}
		}
		return stacks;
	}

	private ItemStack createFiller() {
		ItemStack glassPane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) RandomUtil.nextShort(15));
		ItemUtils.withName(glassPane, "#" + (RandomUtil.nextInt(8888) + 1000));
		return glassPane;
	}

	private ItemStack pickReward(Crate crate) {
		int rand = RandomUtil.nextInt(crate.getRewards().size());
		Reward reward = crate.getRewards().get(rand);
		if (!NullUtil.isEmptyItem(reward.getDisplayItem()))
			return reward.getDisplayItem();

		else {
			// A null or empty display item falls back to the first item.
			return reward.getItems().get(0);
		}
	}
}
