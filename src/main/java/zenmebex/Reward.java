/*
 * Holds one crate reward parsed from a single configuration line: its chance, display item, items,
 * commands and messages. The constructor splits the line with RewardParser, then loadOptions
 * routes each option type to its setter. formatChances later writes the reward's percentage into
 * item names and lore, and setTotalChance must be called before that.
 */
package zenmebex;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class Reward {
	/**
	 * Kept so that setItems can log the raw input line when an item fails to parse.
	 */
	private RewardParser config;
	private int index;
	private double chance;
	private double totalChance;
	private Crate crate;
	private double chanceBonus;
	private double chanceLimit;
	private ItemStack displayItem;
	private List<ItemStack> items;
	private List<String> commands;
	private Map<MessageType, String> messages;

	@Override
	public String toString() {
		return this.getItems().toString();
	}

	/**
	 * config is assigned before loadOptions runs, because setItems reads getConfig().input while
	 * logging bad items.
	 */
	public Reward(String line) {
		messages = new HashMap<MessageType, String>();
		config = new RewardParser(line);
		loadOptions(config.groupByType());
	}

	public void setCrate(Crate crate) {
		this.crate = crate;
	}
	public Crate getCrate() {
		return this.crate;
	}
	/**
	 * The display item is formatted first. A null item list stops after the display item, and
	 * formatChance skips null stacks.
	 */
	public void formatChances() {
		formatChance(displayItem, false);
		if (items == null) {
			return;
		}
		for (ItemStack item : items) {
			formatChance(item, false);
		}
	}
	/**
	 * Read from the plugin config each time a Reward is built. The default pattern "#" prints the
	 * percentage rounded to a whole number.
	 */
	String chanceFormat = ZenmeBex.getInstance().getConfigFile().getConfig().getString("display.chanceFormat", "#");
	// Replaces %chance% in the item's name and lore with this reward's share of the total chance
	public void formatChance(ItemStack itemstack, boolean English) {
		if (itemstack == null) {
			return;
		}
		// A stack without a display name is left unchanged, even if its lore contains %chance%.
		String displayName = ItemUtils.getDisplayName(itemstack);
		if (displayName == null) {
			return;
		}
		List<String> loreList = ItemUtils.getLore(itemstack);
		// For example, chance 5 with totalChance 20 gives 25, shown as "25%". setTotalChance
		// must be called first, because with a total of 0 the result is infinite or NaN.
		double chance = (this.chance / this.totalChance) * 100;
		String chanceText = new DecimalFormat(chanceFormat).format(chance);

		chanceText += "%";
		displayName = MessageUtil.replaceAndColor(displayName, "%chance%", chanceText);
		for (int i = 0; i < loreList.size(); i++) {
			loreList.set(i, MessageUtil.replaceAndColor(loreList.get(i), "%chance%", chanceText));
		}

		ItemUtils.withName(itemstack, displayName);
		ItemUtils.withLore(itemstack, loreList);
	}

	/**
	 * CHANCE, DISPLAY and the three message types use only the first value, while CMD and ITEM
	 * take the whole list. A null key is skipped and unlisted types are ignored.
	 */
	public void loadOptions(Map<RewardType, List<String>> options) {
		for (Map.Entry<RewardType, List<String>> entry : options.entrySet()) {
			RewardType key = entry.getKey();
			if (key == null) {
				continue;
			}
			List<String> value = entry.getValue();
			switch (key) {
				case CMD:
					this.setCommands(value);
					break;
				case CHANCE:
						setChance(value.get(0));
					break;
				case DISPLAY:
					this.setDisplayItem(value.get(0));
					break;
				case ITEM:
					this.setItems(value);
					break;
				case INLINE_BROADCAST:
					this.putMessage(key, value);
					break;
				case BROADCAST:
					this.putMessage(key, value);
					break;
				case ON_OPEN:
					this.putMessage(key, value);
					break;
				default:
					break;
			}
		}
	}

	public RewardParser getConfig() {
		return config;
	}
	public void setConfig(RewardParser config) {
		this.config = config;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public double getChance() {
		return chance;
	}
	/**
	 * An unparseable value is logged and the previous chance is kept, which is 0 if none was set.
	 */
	public void setChance(String chance) {
		try {
			this.chance = Double.parseDouble(chance);
		} catch (NumberFormatException ex) {
			Messenger.info(MessageConstants.NOT_A_NUMBER_MESSAGE + chance);
		}
	}
	public double getTotalChance() {
		return totalChance;
	}
	public void setTotalChance(double totalChance) {
		this.totalChance = totalChance;
	}
	public double getChanceBonus() {
		return chanceBonus;
	}
	public void setChanceBonus(double chanceBonus) {
		this.chanceBonus = chanceBonus;
	}
	public double getChanceLimit() {
		return chanceLimit;
	}
	public void setChanceLimit(double chanceLimit) {
		this.chanceLimit = chanceLimit;
	}
	public ItemStack getDisplayItem() {
		return displayItem;
	}
	public void setDisplayItem(String displayName) {
		this.displayItem = ItemParser.parseItem(displayName);
	}
	/**
	 * With no items set, each call returns a new empty list, so adding to it does not change the
	 * reward.
	 */
	public List<ItemStack> getItems() {
		if (items == null) {
			return new ArrayList<ItemStack>();
		}
		return items;
	}
	/**
	 * Each line is parsed on its own. A line that yields null is logged and skipped, so the result
	 * can be shorter than the input.
	 */
	public void setItems(List<String> list) {
		List<ItemStack> stacks = new ArrayList<ItemStack>();
		for (String s : list) {
			ItemStack stack = ItemParser.parseItem(s);
			if (stack == null) {
				Messenger.info(MessageConstants.ERROR_IN_LINE_MESSAGE + this.getConfig().input);
				continue;
			}
			stacks.add(stack);
		}
		this.items = stacks;
	}
	/**
	 * As with getItems, a missing list yields a fresh empty list rather than null.
	 */
	public List<String> getCommands() {
		if (commands == null) {
			return new ArrayList<String>();
		}
		return commands;
	}
	public void setCommands(List<String> commands) {
		this.commands = commands;
	}
	public Map<MessageType, String> getMessages() {
		return messages;
	}

	public String getOpenMessage() {
		return messages.get(MessageType.OPEN_MESSAGE);
	}

	public String getBroadcastMessage() {
		return messages.get(MessageType.BROADCAST);
	}

	public String getInlineBroadcastMessage() {
		return messages.get(MessageType.INLINE_BROADCAST);
	}

	/**
	 * ON_OPEN is stored under OPEN_MESSAGE, which getOpenMessage reads. Only the first string is
	 * kept, and a later put for the same type replaces it.
	 */
	public void putMessage(RewardType key, List<String> value) {
		switch(key) {
			case BROADCAST:
				messages.put(MessageType.BROADCAST, value.get(0));
				break;
			case INLINE_BROADCAST:
				messages.put(MessageType.INLINE_BROADCAST, value.get(0));
				break;
			case ON_OPEN:
				messages.put(MessageType.OPEN_MESSAGE, value.get(0));
				break;
			default:
				break;
		}
	}

	/**
	 * Kinds of message a reward can hold, each paired with a lowercase key returned by getKey.
	 */
	public enum MessageType {
		BROADCAST("broadcast"),
		INLINE_BROADCAST("inbroadcast"),
		OPEN_MESSAGE("onopen");
		String key;

		public static MessageType[] copyValues() {
			return values().clone();
		}

		/**
		 * Looks up by constant name, such as "BROADCAST", not by key, such as "broadcast". It
		 * throws IllegalArgumentException for unknown names.
		 */
		public static MessageType byName(String str) {
			return Enum.valueOf(MessageType.class, str);
		}

		MessageType(String key) {
			this.key = key;
		}

		/**
		 * Turns the exception from byName into false; since byName never returns null, any match
		 * gives true.
		 */
		public boolean isValid(String str) {
			try {
				return byName(str) != null;
			} catch (IllegalArgumentException ex) {
				return false;
			}
		}

		public String getKey() {
			return key;
		}

	}
}
