/*
 * Opens a crate for a player with no key check, giving every picked reward's items and commands
 * and then applying the collected rewards; award gives items directly.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class PreviewCrate extends Crate {

	public PreviewCrate(CrateType type, String name, String displayName) {
		super(type, name, displayName);
	}

	public void openFree(Player p) {
		List<Reward> rewards = new ArrayList<Reward>();
		addBlockRewards(p.getLocation());
		for (Reward r : pickRewards()) {
			giveItemStacks(p, r.getItems());
			runCommands(p, r.getCommands());
			rewards.add(r);
		}
		applyRewards(p, rewards);
		for (Reward r : rewards) {
			applyReward(p, r);
		}
	}

	@Override
	public void award(Player p, int amount) {
		giveItems(p, amount);
	}

}
