/*
 * Spawns a firework entity at a location and gives it one randomly built effect and a random
 * power. launchFirework runs the chain in order: spawnFirework, then applyRandomMeta, which calls
 * randomEffect and FireworkShape, then setFireworkMeta on the entity.
 */
package zenmebex;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.FireworkEffect.Type;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class FireworkUtil {

	private FireworkUtil() {
	}

	public static Firework spawnFirework(Location loc) {
		// Tries spawning by entity type first; if the server rejects that with
		// IllegalArgumentException, it spawns by the Firework class instead.
		try {
			return (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
		} catch (IllegalArgumentException ex) { 
			return (Firework) loc.getWorld().spawn(loc, Firework.class);
		}
	}
	
	public static void launchFirework(Location loc) {
		Firework firework = spawnFirework(loc);
		FireworkMeta fm = applyRandomMeta(firework);
		firework.setFireworkMeta(fm);
	}

	public static FireworkMeta applyRandomMeta(Firework f) {
		FireworkMeta fm = f.getFireworkMeta();
		fm.addEffect(randomEffect());
		fm.setPower(RandomUtil.nextInt(2) + 1);
		return fm;
	}

	public static FireworkEffect randomEffect() {
		Color c1 = ColorUtil.randomColor();
		Color c2 = ColorUtil.randomColor();
		Type type = FireworkShape.randomType();
		boolean flicker = RandomUtil.nextBoolean();
		boolean trail = RandomUtil.nextBoolean();
		return FireworkEffect.builder().withColor(c1).withFade(c2).with(type).trail(trail)
				.flicker(flicker).build();
	}

	private static class FireworkShape {
		public static Type randomType() {
			int r = RandomUtil.nextInt(5) + 1;
			return typeFor(r);
		}
		
		/**
		 * Maps 1 through 5 to the five shapes in order; any other number, such as 0 or 6, falls
		 * back to BALL.
		 */
		public static Type typeFor(int r) {
			switch (r) {
			case 1:
				return Type.BALL;
			case 2:
				return Type.BALL_LARGE;
			case 3:
				return Type.BURST;
			case 4:
				return Type.CREEPER;
			case 5:
				return Type.STAR;
			default:
				return Type.BALL;
			}
		}
	}
}
