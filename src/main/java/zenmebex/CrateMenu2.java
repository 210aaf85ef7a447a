/*
 * Builds a chest menu titled with the crate's display name and sized from its reward count. Each
 * reward's display item goes into the next slot from 0. A reward without a usable display item
 * falls back to its first item, or to a red wool placeholder when the result is null.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CrateMenu2 {

	public void open(Crate crate, Player player) {
		Inventory inv = Bukkit.createInventory(player, getMenuSize(crate), crate.getDisplayName());
		fillInventory(crate, inv);
		player.openInventory(inv);
	}

	// At least three rows, otherwise rounded up to a full row of 9
	private int getMenuSize(Crate crate) {
		// For example, 10 rewards give 27 slots, 31 rewards give 36 (remainder 4, so 27 plus
		// 9), and 36 rewards give exactly 36.
		if (crate.getRewards().size() < 27) return 27;
		int rem = crate.getRewards().size() % 9;
		return rem == 0 ? crate.getRewards().size() : (crate.getRewards().size() - rem) + 9;
	}

	/**
	 * The slot index follows reward order, so the menu mirrors the crate's reward list position by
	 * position.
	 */
	private void fillInventory(Crate crate, Inventory inv) {
		int count = 0;
		for (Reward reward : crate.getRewards()) {
			ItemStack is = reward.getDisplayItem();
			if (NullUtil.isEmptyItem(is) && !NullUtil.isEmptyCollection(reward.getItems())) {
				if (!NullUtil.isEmptyItem(reward.getItems().get(0))) is = reward.getItems().get(0);
			}
			// The placeholder's lore numbers rewards from 1, so the reward in slot 0 is labelled
			// "Reward #1".
			if (is == null) is = new ItemStackBuilder(Material.WOOL).withWoolColor(DyeColor.RED).withName("%red%Invalid Display Item").withLore("Reward #" + (count + 1)).toItemStack();
			inv.setItem(count, is);
			count++;

			if (count > inv.getSize()) break;
		}
	}

}
