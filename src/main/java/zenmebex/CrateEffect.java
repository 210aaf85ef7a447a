package zenmebex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Used to repesent a visual or sound effect
 */
public class CrateEffect {

	/**
	 * Each constructor sets exactly one of firework, sound or effect, and type records which one.
	 */
	private String		name;
	private Effect		effect;
	private EffectType	type;
	private boolean		firework;
	private Sound		sound;

	/**
	 * The firework flag is only stored. Playback goes by type, so a false flag still launches a
	 * firework.
	 */
	public CrateEffect(String name, boolean firework) {
		this.name = name;
		this.firework = firework;
		this.type = EffectType.FIREWORK;
	}

	public CrateEffect(String name, Sound sound) {
		this.name = name;
		this.sound = sound;
		this.type = EffectType.SOUND;
	}

	public CrateEffect(String name, Effect effect) {
		this.name = name;
		this.effect = effect;
		this.type = EffectType.BASIC;
	}

	/**
	 * Plays this effect at a location; sounds are played only to the
	 * specified player
	 * 
	 * @param player
	 *               Player to play sounds to
	 * @param loc
	 *               Location to display at
	 * 
	 * @return False if unsuccessful
	 */
	public boolean playFor(Player player, Location loc) {
		switch (type) {
		case BASIC: {
			loc.getWorld().playEffect(loc, effect, 50);
			return true;
		}
		case FIREWORK: {
			FireworkUtil.launchFirework(loc);
			return true;
		}
		case SOUND: {
			// Volume 10 and pitch 1. Only this player hears it, unlike play, which plays to the
			// world.
			player.playSound(loc, sound, 10, 1);
			return true;
		}
		// Reached by PARTICLE, which no constructor sets, and it reports failure.
		default: {
			return false;
		}
		}
	}

	/**
	 * Plays this effect at a location and displays to every nearby player
	 * 
	 * @param loc
	 *             Location to display at
	 * 
	 * @return False if unsuccessful
	 */
	public boolean play(Location loc) {
		switch (type) {
		case BASIC: {
			loc.getWorld().playEffect(loc, effect, 50);
			return true;
		}
		case FIREWORK: {
			FireworkUtil.launchFirework(loc);
			return true;
		}
		case SOUND: {
			// Volume 10 and pitch 1, audible to nearby players.
			loc.getWorld().playSound(loc, sound, 10, 1);
			return true;
		}
		default: {
			return false;
		}
		}
	}

	private static List<String>	effectCache	= new ArrayList<String>();
	
	/**
	 * Gets the type of this effect.
	 * 
	 * @return Type
	 */
	public EffectType getType() {
		return type;
	}

	/**
	 * Checks if this is a firework effect
	 * 
	 * @return True if firework
	 */
	public boolean isFirework() {
		return firework;
	}

	/**
	 * Gets the Bukkit Effect associated with this
	 * 
	 * @return Bukkit Effect
	 */
	public Effect getEffect() {
		return effect;
	}

	/**
	 * Gets the Bukkit Sound associated with this
	 * 
	 * @return Bukkit Sound
	 */
	public Sound getSound() {
		return sound;
	}

}
