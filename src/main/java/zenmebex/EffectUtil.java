package zenmebex;

import java.util.ArrayList;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;

/**
 * Used to parse and spawn crate effects
 */
public class EffectUtil {

	private EffectUtil() {
	}

	public static RepeatingEffect startEffect(CrateEffect effect, Location loc) {
		return new RepeatingEffect(effect, loc);
	}

	/**
	 * Plays an effect near the provided player; sounds are heard only by
	 * that player
	 * 
	 * @param player
	 *               Player to play the effect at
	 * @param effect
	 *               Effect to play
	 * @return False if unsuccessful
	 */
	public static boolean playEffect(Player player, CrateEffect effect) {
		// A null effect plays nothing and reports failure.
		if (effect == null)
			return false;
		return effect.playFor(player, offsetLocation(player.getLocation()));
	}

	public static boolean playAt(CrateEffect effect, Location loc) {
		if (effect == null)
			return false;
		return effect.play(offsetLocation(loc));
	}

	private static Location offsetLocation(Location loc) {
		// Shifts by 0.7, 0.3 and 0.5, so block corner (10, 64, 20) plays at (10.7, 64.3, 20.5).
		return new Location(loc.getWorld(), loc.getX() + 0.7, loc.getY() + 0.3, loc.getZ() + 0.5);
	}

	/**
	 * Parses a list of effect names
	 * 
	 * @param str
	 *            Comma seperated list of effects
	 * @return List of CrateEffects
	 */
	public static ArrayList<CrateEffect> parseEffects(String str) {
		// Unknown names leave null entries in the list, kept in position.
		String[] strs = str.split(",");
		ArrayList<CrateEffect> effects = new ArrayList<CrateEffect>();
		for (String strr : strs) {
			effects.add(parseEffect(strr.trim()));
		}
		return effects;
	}

	/**
	 * Parses a crate effect
	 * 
	 * @param str
	 *            Effect name
	 * @return CrateEffect, or null if the name is not known
	 */
	public static CrateEffect parseEffect(String str) {
		try {
			// The name is first tried as an exact Sound constant. An unknown name throws and falls
			// through to the fixed names below.
			Sound sound = Sound.valueOf(str);
			if (sound != null) {
				return new CrateEffect(str, sound);
			}
		} catch (IllegalArgumentException ex) {
		}
		// Only "firework" and "mobspawner flames" are accepted, matched case-sensitively. Anything
		// else gives null.
		switch (str) {
		case "firework":
			return new CrateEffect(str, true);
		case "mobspawner flames":
			return new CrateEffect(str, Effect.MOBSPAWNER_FLAMES);
		default:
			return null;
		}
	}

	/**
	 * Spawns a firework entity without applying any metadata
	 * @param loc Location of firework
	 * @return Firework entity
	 */
	public static Firework spawnFireworkEntity(Location loc) {
		// No metadata is applied and there is no fallback spawn, unlike
		// FireworkUtil.spawnFirework.
		return (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
	}
}
