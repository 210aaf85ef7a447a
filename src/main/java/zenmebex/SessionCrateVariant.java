/*
 * Runs the same pending-reward animation flow as SessionCrate, but sizes its CrateAnimator with
 * the roulette length setting instead of the csgo length. It declares its own opening, previewing
 * and reward collections and overrides every SessionCrate method, including the getters and
 * setters. All its calls therefore read and write these fields and leave the inherited ones
 * untouched.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class SessionCrateVariant extends SessionCrate {

	private ArrayList<String> openingPlayers = new ArrayList<String>();
	private ArrayList<String> previewingPlayers = new ArrayList<String>();
	private HashMap<String, Reward> playerRewards = new HashMap<String, Reward>();

	public SessionCrateVariant(CrateType type, String name, String displayName) {
		super(type, name, displayName);
	}

	@Override
	public void finishOpen(Player player, Location loc) {
		List<Reward> rewards = new ArrayList<Reward>();
		// The stored reward is read before block rewards are added; a missing entry still adds
		// null to the list, and only item and command delivery is skipped.
		Reward r = playerRewards.get(player.getName());
		rewards.add(r);
		addBlockRewards(loc);
		if (r != null) {
			giveItemStacks(player, r.getItems());
			runCommands(player, r.getCommands());
		}
		applyRewards(player, rewards);
		applyReward(player, r);
		// Clearing the entry is what lets open accept this player again.
		playerRewards.remove(player.getName());
	}

	@Override
	public boolean open(Player player, Location clicked) {
		if (playerRewards.get(player.getName()) == null) {
			try {
				// Takes the first picked reward; with no rewards, get throws before put, so no
				// entry is reserved and the player is told no rewards exist.
				playerRewards.put(player.getName(), pickRewards().get(0));
				CrateAnimator an = new CrateAnimator(ZenmeBex.getInstance(),
						ZenmeBex.getInstance().getCrateManager().getSettings().getRouletteLength());
				addOpening(player);
				an.open(this, player);
				return true;
			} catch (IndexOutOfBoundsException ex) {
				Messenger.send(player,
						MessageConstants.NO_REWARDS_MESSAGE);
				return false;
			}
		} else
			return false;
	}

	@Override
	public ArrayList<String> getOpeningPlayers() {
		return openingPlayers;
	}

	@Override
	public void addOpening(Player p) {
		getOpeningPlayers().add(p.getName());
	}

	@Override
	public void removeOpening(Player p) {
		getOpeningPlayers().remove(p.getName());
	}

	@Override
	public void clearReward(Player p) {
		// open treats a null entry the same as no entry.
		playerRewards.put(p.getName(), null);
	}

	@Override
	public Player findOpening(Player p) {
		for (String name : getOpeningPlayers()) {
			if (name.equals(p.getName()))
				return PlayerUtil.getPlayer(name);
		}
		return null;
	}

	@Override
	public ArrayList<String> getPreviewingPlayers() {
		return previewingPlayers;
	}

	@Override
	public void addPreviewing(Player p) {
		getPreviewingPlayers().add(p.getName());
	}

	@Override
	public void removePreviewing(Player p) {
		getPreviewingPlayers().remove(p.getName());
	}

	@Override
	public Player findPreviewing(Player p) {
		for (String name : getPreviewingPlayers()) {
			if (name.equals(p.getName()))
				return PlayerUtil.getPlayer(name);
		}
		return null;
	}

	@Override
	public HashMap<String, Reward> getPlayerRewards() {
		return playerRewards;
	}

	@Override
	public void setPlayerRewards(HashMap<String, Reward> playerRewards) {
		this.playerRewards = playerRewards;
	}

}
