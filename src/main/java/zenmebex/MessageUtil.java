/*
 * Text helpers for chat and item messages: colour codes and player or crate placeholders are
 * filled in through PlaceholderParser chains, and the literal %line% token splits one string into
 * several lines. The colorizing list helpers split first, so each resulting line is coloured on
 * its own. joinLines and parseLines convert between a list and newline-separated text, with
 * parseLines also turning underscores into spaces. The remaining methods test, replace or trim
 * strings.
 */
package zenmebex;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MessageUtil {
    private MessageUtil() {
    }
    /**
     * Keeps at most two decimal places and drops trailing zeros, so 3.14159 formats as "3.14" and
     * 2.0 as "2".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");

    public static DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    public static String replaceAndColor(String s, String regex, String replace) {
        // A null pattern or replacement returns s unchanged and uncoloured; a null s with both
        // arguments present throws.
        if (NullUtil.anyNull(regex, replace)) {
            return s;
        }
        return colorize(s.replaceAll(regex, replace));
    }

    public static ItemStack translateItemMeta(ItemStack item) {
        // Reads the current name and lore and writes them back through ItemUtils.withName and
        // withLore; the item is changed in place and the same reference is returned.
        String old_name = ItemUtils.getDisplayName(item);
        List<String> old_lore = ItemUtils.getLore(item);
        ItemUtils.withName(item, old_name);
        ItemUtils.withLore(item, old_lore);
        return item;
    }

    public static String[] splitLines(String s) {
        return s.split("%line%");
    }

    public static List<String> toLines(String... lines) {
        List<String> strings = new ArrayList<String>();
        for (String string : lines) {
            // split drops trailing empty strings, so "a%line%b%line%" yields [a, b], while a
            // leading token keeps an empty first line.
            String[] nlines = string.split("%line%");
            for (String line : nlines) {
                strings.add(line);
            }
        }
        return strings;
    }

    public static List<String> splitLineList(List<String> strings) {
        List<String> list = new ArrayList<String>();
        for (String string : strings) {
            String[] nlines = string.split("%line%");
            for (String line : nlines) {
                list.add(line);
            }
        }
        return list;
    }

    public String regexReplace(String s, String regex, String replace) {
        return s.replaceAll(regex, replace);
    }

    public String replace(String message, String target, String replacement) {
        return message.replace(target, replacement);
    }

    public static String colorize(String message) {
        return new PlaceholderParser(message).parseColors().toString();
    }

    public static String translatePlaceholders(String message, Player player) {
        return new PlaceholderParser(message).parseColors().parsePlayer(player).toString();
    }

    public static String translateWithContext(String message, Player player, Crate crate) {
        // Without a player the player placeholders are skipped, and parseCrate receives the null
        // player.
        if (player != null) {
            return new PlaceholderParser(message).parseColors().parsePlayer(player).parseCrate(crate, player).toString();
        } else {
            return new PlaceholderParser(message).parseColors().parseCrate(crate, player).toString();
        }
    }

    public static String[] colorizeAll(String... list) {
        int i = 0;
        List<String> listCopy = toLines(list);
        for (String listItem : listCopy) {
            // set by index is allowed during iteration because it does not change the size;
            // toLines built a new ArrayList, so the caller's array is left as it was.
            listCopy.set(i++, colorize(listItem));
        }
        // copyOf with String[].class turns the Object[] from toArray into a String array of the
        // same length.
        return Arrays.copyOf(listCopy.toArray(), listCopy.size(), String[].class);
    }

    public static List<String> colorizeList(List<String> rawItems) {
        int i = 0;
        List<String> copy = splitLineList(rawItems);
        for (String listItem : copy) {
            copy.set(i++, colorize(listItem));
        }
        return copy;
    }

    public static List<String> translateList(List<String> list, Player player, Crate crate) {
        // A null or empty input gets a fresh empty list; any other list is rewritten in place and
        // that same list is returned.
        if (NullUtil.isEmptyCollection(list))
            return new ArrayList<String>();
        int i = 0;
        for (String string : list) {
            list.set(i++, translateWithContext(string,player, crate));
        }
        return list;
    }

    public static boolean containsDigit(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }

        for (char c : s.toCharArray()) {
            if (Character.isDigit(c)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isInteger(String s) {
        try {
            // Accepts an optional sign and decimal digits only; null and values outside int range
            // both end in NumberFormatException and return false.
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String joinLines(List<String> lore) {
        if (lore == null || lore.size() < 1) return "";
        String ret = "";
        for (String s : lore) {
            // Every line, the last included, gets a trailing newline, so [a, b] becomes a,
            // newline, b, newline.
            ret += s + "\n";
        }
        return ret;
    }

    public static List<String> parseLines(String s) {
        if (s == null || s.equals("")) return new ArrayList<String>();
        List<String> lines = new ArrayList<String>();
        // split drops the trailing empty piece, so joinLines output does not gain an empty last
        // line here.
        String[] split = s.split("\n");
        for (String sp : split) {
            // Underscores become spaces on each line, so "red_wool" comes back as "red wool".
            lines.add(sp.replace("_", " "));
        }
        return lines;
    }

    public static String[] trimAll(String[] si) {
        String[] result = new String[si.length];
        int i = 0;
        for (String s : si) {
            result[i++] = s.trim();
        }
        return result;
    }
}
