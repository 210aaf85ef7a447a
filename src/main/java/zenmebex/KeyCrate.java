/*
 * Runs a crate whose award hands out keys from the crate manager's key store rather than items.
 * Opening gives every picked reward to the player and then records the open in that store.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class KeyCrate extends Crate {

	/**
	 * A standard crate except keys are consumed to open it
	 */

	public KeyCrate(CrateType type, String name, String displayName) {
		super(type, name, displayName);
	}

	@Override
	public void award(Player p, int amount) {
		ZenmeBex.getInstance().getCrateManager().getKeyStore().giveKeys(p, this, amount);
	}

	@Override
	public void giveDisplayItems(Player p, int amount) {
		ZenmeBex.getInstance().getCrateManager().getKeyStore()
				.giveKeyItems(p, this, amount);
	}

	public void openWithKey(Player p) {
		// Keys are checked here, and taken below, only when isPreviewEnabled is true; otherwise
		// the crate opens without a key.
		if (this.isPreviewEnabled() && ZenmeBex.getInstance().getCrateManager().getKeyStore()
				.countKeys(p, this) <= 0) {
			Messenger.send(p, ZenmeBex.getInstance().getMessages().translate("crate.player.nokey"));
			return;
		}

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
		if (this.isPreviewEnabled()) {
			ZenmeBex.getInstance().getCrateManager().getKeyStore()
					.takeKeys(p, this, 1);
		}
		// Recorded on every open that gets past the check above, whether or not a key was taken.
		ZenmeBex.getInstance().getCrateManager().getKeyStore()
				.recordOpen(p, this, 1);
	}
}
