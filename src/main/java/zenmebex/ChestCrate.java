package zenmebex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChestCrate extends Crate {

	/**
	 * A crate that fills the clicked chest with reward items
	 */

	public ChestCrate(CrateType type, String name, String displayName) {
		super(type, name, displayName);
	}

	public void openChest(Player player, Block blockClicked) {
		// Does nothing unless the block's state is a chest. Items go into the chest, and only
		// commands run for the player. Items that no longer fit are dropped at the chest.
		if (blockClicked.getState() instanceof Chest) {
			addBlockRewards(blockClicked.getLocation());
			Chest chest = (Chest) blockClicked.getState();
			Inventory inv = chest.getInventory();
			List<Reward> rewards = new ArrayList<Reward>();
			for (Reward r : pickRewards()) {
				for (ItemStack item : r.getItems()) {
					int slot = findEmptySlot(inv);
					if (slot < 0) {
						blockClicked.getWorld().dropItemNaturally(blockClicked.getLocation(), item);
					} else
						inv.setItem(slot, item);
				}
				runCommands(player, r.getCommands());
				rewards.add(r);
			}
			applyRewards(player, rewards);
			for (Reward rew : rewards) {
				applyReward(player, rew);
			}
		}
	}

	private int findEmptySlot(Inventory inv) {
		// Tries random slots until an empty one turns up, or gives -1 when the chest is full.
		if (inv.firstEmpty() < 0)
			return -1;
		int slot = (int) (Math.random() * inv.getSize());
		while (inv.getItem(slot) != null) {
			slot = (int) (Math.random() * inv.getSize());
		}
		return slot;
	}

	@Override
	public void award(Player p, int amount) {
		giveItems(p, amount);
	}

}
