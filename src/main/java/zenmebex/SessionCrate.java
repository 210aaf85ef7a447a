/*
 * Runs a crate opened through an animation, holding each player's pending reward by name between
 * open and finishOpen. open picks a reward, stores it, marks the player as opening and hands off
 * to a CrateAnimator with the configured csgo length. finishOpen later gives that reward and
 * removes the entry. Opening and previewing players are kept as lists of names.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class SessionCrate extends StandardCrate {

	/**
	 * A crate that tracks rewards by player. Allows for more flexible opening animations
	 */

	private ArrayList<String> openingPlayers = new ArrayList<String>();
	private ArrayList<String> previewingPlayers = new ArrayList<String>();
	private HashMap<String, Reward> playerRewards = new HashMap<String, Reward>();

	public SessionCrate(CrateType type, String name, String displayName) {
		super(type, name, displayName);
	}

	public void finishOpen(Player player, Location loc) {
		List<Reward> rewards = new ArrayList<Reward>();
		addBlockRewards(loc);
		Reward r = playerRewards.get(player.getName());
		rewards.add(r);
		if (r != null) {
			giveItemStacks(player, r.getItems());
			runCommands(player, r.getCommands());
		}
		applyRewards(player, rewards);
		applyReward(player, r);
		// Removing the entry lets the player open again.
		playerRewards.remove(player.getName());
	}

	@Override
	public boolean open(Player player, Location clicked) {
		// A pending reward blocks a second open; a null entry left by clearReward counts as none.
		if (playerRewards.get(player.getName()) == null) {
			try {
				// Only the first picked reward is kept; an empty pick throws before put, so
				// nothing is stored and the catch sends the no-rewards message.
				playerRewards.put(player.getName(), pickRewards().get(0));
				CrateAnimator an = new CrateAnimator(ZenmeBex.getInstance(),
						ZenmeBex.getInstance().getCrateManager().getSettings().getCsgoLength());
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

	public ArrayList<String> getOpeningPlayers() {
		return openingPlayers;
	}

	public void addOpening(Player p) {
		// Names may repeat: adding twice leaves two entries, and removeOpening drops only the
		// first.
		getOpeningPlayers().add(p.getName());
	}

	public void removeOpening(Player p) {
		getOpeningPlayers().remove(p.getName());
	}

	public void clearReward(Player p) {
		playerRewards.put(p.getName(), null);
	}

	public Player findOpening(Player p) {
		for (String name : getOpeningPlayers()) {
			if (name.equals(p.getName()))
				return PlayerUtil.getPlayer(name);
		}
		return null;
	}

	public ArrayList<String> getPreviewingPlayers() {
		return previewingPlayers;
	}

	public void addPreviewing(Player p) {
		getPreviewingPlayers().add(p.getName());
	}

	public void removePreviewing(Player p) {
		getPreviewingPlayers().remove(p.getName());
	}

	public Player findPreviewing(Player p) {
		for (String name : getPreviewingPlayers()) {
			if (name.equals(p.getName()))
				return PlayerUtil.getPlayer(name);
		}
		return null;
	}

	public HashMap<String, Reward> getPlayerRewards() {
		return playerRewards;
	}

	public void setPlayerRewards(HashMap<String, Reward> playerRewards) {
		this.playerRewards = playerRewards;
	}

}
