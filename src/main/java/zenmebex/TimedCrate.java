/*
 * Runs a roulette-animated crate on top of StandardCrate, holding one pending reward per player
 * name between open and finishOpen. open reserves the first picked reward, marks the player as
 * opening and starts a RouletteAnimation with the roulette length setting. finishOpen then gives
 * that reward and drops the entry. Opening and previewing players are tracked as lists of names.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TimedCrate extends StandardCrate {

	/**
	 * A crate that creates a roulette animation for spinning the prize
	 */

	private ArrayList<String> openingPlayers = new ArrayList<String>();
	private ArrayList<String> previewingPlayers = new ArrayList<String>();
	private HashMap<String, Reward> playerRewards = new HashMap<String, Reward>();

	public TimedCrate(CrateType type, String name, String displayName) {
		super(type, name, displayName);
	}

	public void finishOpen(Player p, Location loc) {
		List<Reward> rewards = new ArrayList<Reward>();
		Reward r = playerRewards.get(p.getName());
		addBlockRewards(loc);
		// With no pending reward, nothing is given and applyRewards receives an empty list, so the
		// loop below applies nothing.
		if (r != null) {
			giveItemStacks(p, r.getItems());
			runCommands(p, r.getCommands());
			rewards.add(r);
		}
		applyRewards(p, rewards);
		for (Reward rew : rewards) {
			applyReward(p, rew);
		}
		// Removing the entry lets open accept this player again; a null entry left by clearReward
		// has the same effect.
		playerRewards.remove(p.getName());
	}

	@Override
	public boolean open(Player player, Location clicked) {
		if (playerRewards.get(player.getName()) == null) {
			// An empty pick makes get throw IndexOutOfBoundsException out of open before any entry
			// is stored or the player is marked as opening.
			playerRewards.put(player.getName(), pickRewards().get(0));
			RouletteAnimation an = new RouletteAnimation(ZenmeBex.getInstance(),
					ZenmeBex.getInstance().getCrateManager().getSettings().getRouletteLength());
			addOpening(player);
			an.open(this, player);
			return true;
		} else
			return false;
	}

	public ArrayList<String> getOpeningPlayers() {
		return openingPlayers;
	}

	public void addOpening(Player p) {
		getOpeningPlayers().add(p.getName());
	}

	public void removeOpening(Player p) {
		getOpeningPlayers().remove(p.getName());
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

	public void clearReward(Player p) {
		playerRewards.put(p.getName(), null);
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
