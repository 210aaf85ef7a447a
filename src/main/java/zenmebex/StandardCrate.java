/*
 * Opens a crate at once with no animation: every picked reward's items and commands go to the
 * player, the collected rewards are applied, and open always returns true. award gives display
 * items.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class StandardCrate extends Crate {

	/**
	 * A normal, randomized crate. No opening animation
	 */

	public StandardCrate(CrateType type, String name, String displayName) {
		super(type, name, displayName);
	}

	public boolean open(Player p, Location clicked) {
		List<Reward> rewards = new ArrayList<Reward>();
		addBlockRewards(clicked);
		for (Reward r : pickRewards()) {
			giveItemStacks(p, r.getItems());
			runCommands(p, r.getCommands());
			rewards.add(r);
		}
		applyRewards(p, rewards);
		for (Reward r : rewards) {
			applyReward(p, r);
		}
		return true;
	}

	@Override
	public void award(Player p, int amount) {
		giveDisplayItems(p, amount);
	}

}
