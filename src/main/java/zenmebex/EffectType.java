/*
 * Lists four effect kinds; copyValues returns a fresh array and fromName matches exact constant
 * names.
 */
package zenmebex;

/**
 * The type of effect used
 */
public enum EffectType {

	BASIC, FIREWORK, SOUND, PARTICLE;

	public static EffectType[] copyValues() {
		return EffectType.class.getEnumConstants().clone();
	}

	public static EffectType fromName(String name) {
		return Enum.valueOf(EffectType.class, name);
	}
}
