package zenmebex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Used to parse reward strings for crates
 */
public class RewardParser {

	/**
	 * Trimmed once in the constructor; each entry is trimmed again after splitting.
	 */
	String input;

	/**
	 * Create a new reward string parser
	 */
	public RewardParser(String input) {
		this.input = input.trim();
	}

	/**
	 * Gets the reward values grouped by their type
	 * 
	 * @return Map of reward type to lists of value strings
	 */
	public Map<RewardType, List<String>> groupByType() {
		// The type is the text before the first colon and the value the text between the first '('
		// and the last ')'. For "cmd:(say hi)" this gives CMD and "say hi".
		String[] values = splitEntries();
		Map<RewardType, List<String>> groups = new HashMap<RewardType, List<String>>();
		for (String str : values) {
			if (str == null)
				continue;
			int start = 0;
			int finish = str.indexOf(":");
			int s = str.indexOf("(") + 1;
			int e = str.lastIndexOf(")");
			RewardType type = null;
			String val = null;
			try {
				type = RewardType.fromName(str.substring(start, finish).toLowerCase());
				val = str.substring(s, e);
			} catch (Exception ex) {
				// A malformed entry is logged and left out of the map.
				Messenger.info(MessageConstants.ERROR_IN_LINE_MESSAGE + str);
				continue;
			}
			List<String> list = groups.get(type);
			if (list == null) {
				list = new ArrayList<String>();
				list.add(val);
				groups.put(type, list);
			} else {
				list.add(val);
				groups.put(type, list);
			}
		}
		return groups;
	}

	/**
	 * Splits the input on commas, joining parts without a reward type onto
	 * the previous entry
	 */
	public String[] splitEntries() {
		String[] strs = input.split(",");
		List<Integer> invalidIdentifiers = new ArrayList<Integer>();
		for (int i = 0; i < strs.length; i++) {
			// A part with no type key in it continues the previous entry, so commas inside a value
			// survive. "cmd:(a" and "b)" rejoin as "cmd:(a,b)".
			if (!RewardType.contains(strs[i])) {
				invalidIdentifiers.add(i);
			}
		}
		// Sized to the number of entry starts, since every continuation folds into one of them.
		String[] allVals = new String[strs.length - invalidIdentifiers.size()];
		int index = 0;
		for (int i = 0; i < strs.length; i++) {
			boolean invalidIndex = false;
			for (int x = 0; x < invalidIdentifiers.size(); x++) {
				if (invalidIdentifiers.get(x) == i) {
					invalidIndex = true;
					try {
						// A continuation before any entry start has nothing to join, so it is
						// logged and dropped.
						allVals[index - 1] += "," + strs[i];
					} catch (ArrayIndexOutOfBoundsException e) {
						Messenger.info("%prefix%%red%Error in Line:  " + strs[i]);
					}
					break;
				}
			}
			if (!invalidIndex) {
				allVals[index] = strs[i];
				index++;
			}
		}
		return MessageUtil.trimAll(allVals);
	}

}
