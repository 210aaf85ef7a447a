package zenmebex;

/**
 * Used to specify an entry type
 */
public enum RewardType {

	CMD("cmd"), ITEM("item"), CHANCE("chance"), DISPLAY("display"), BROADCAST("broadcast"), INLINE_BROADCAST(
			"inbroadcast"), ON_OPEN("onopen"), NO_DUPLICATE("noduplicate"), GLOW_DISPLAY(
			"glowdisplay"), GLOW_ITEM("glowitem");

	private final String	key;

	public static RewardType[] copyValues() {
		return RewardType.class.getEnumConstants().clone();
	}

	/**
	 * Takes the constant name such as "INLINE_BROADCAST", not the key, and throws
	 * IllegalArgumentException for unknown names.
	 */
	public static RewardType fromEnumName(String name) {
		return Enum.valueOf(RewardType.class, name);
	}

	private RewardType(final String key) {
		this.key = key;
	}

	public String getName() {
		return key;
	}

	public static RewardType fromName(String n) {
		for (RewardType t : RewardType.copyValues()) {
			// Case-insensitive match on the key; returns null when no type matches.
			if (n.toLowerCase().equalsIgnoreCase(t.getName())) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Checks if any of the RewardTypes are in the string. (case insensitive)
	 * 
	 * @param str
	 *             String to check.
	 * @return True if any qualified RewardType is found.
	 */
	public static boolean contains(String str) {
		for (RewardType t : RewardType.copyValues()) {
			// A key found anywhere in the string counts, so "inbroadcast" also hits "broadcast"
			// and "glowitem" hits "item".
			if (str.toLowerCase().contains(t.toString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Return the type name
	 */
	@Override
	public String toString() {
		return key;
	}

}
