/*
 * Turns one space-separated item line into an ItemStack, and the number of tokens decides how much
 * is read: id, then amount, display name, lore, and a semicolon-separated list of enchantments or
 * a leather color. Each branch builds the base stack with ItemUtils.createItem, where an optional
 * ":data" suffix on the id sets the data value. It then adds name and lore through ItemUtils and
 * enchantments through applyEnchantments. Bad numbers and null-pointer failures are logged through
 * Messenger and give null instead of an exception.
 */
package zenmebex;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

@SuppressWarnings("deprecation")
public class ItemParser {
    private ItemParser() {
    }

    /**
     * For example, "wool:14 3 Red_Wool" gives id "WOOL:14", amount 3 and display name "Red Wool",
     * and goes to parseItemWithName.
     */
    public static ItemStack parseItem(String line) {
        String[] split = line.split(" ");
        // Only the id is uppercased, so material names match in any case, while name, lore and
        // enchantment tokens keep their case.
        String id = split[0].toUpperCase();
        try {
            ItemStack i = null;
            switch (split.length) {
            case 1:
                i = parseSimpleItem(id);
                break;
            case 2:
                i = parseItemWithAmount(id, Integer.parseInt(split[1]));
                break;
            case 3:
                // Underscores become spaces because a real space would split the name into extra
                // tokens.
                i = parseItemWithName(id, Integer.parseInt(split[1]), split[2].replace("_", " "));
                break;
            case 4:
                i = parseItemWithLore(id, Integer.parseInt(split[1]), split[2].replace("_", " "),
                        MessageUtil.parseLines(split[3]));
                break;
            case 5:
                i = parseFullItem(id, Integer.parseInt(split[1]), split[2].replace("_", " "),
                        MessageUtil.parseLines(split[3]), split[4]);
                break;
            // More than five tokens, such as a name written with spaces, returns null without
            // logging.
            default:
                return null;
            }
            return i;
        } catch (NullPointerException e) {
            Messenger.severe(id);
            Messenger.severe(e.getMessage());
            return null;
        } catch (NumberFormatException e) {
            Messenger.severe(id);
            Messenger.severe(e.getMessage());
            return null;
        }
    }

    /**
     * "WOOL:14" becomes createItem("WOOL", 1, 14), and an id without a colon uses data 0.
     */
    private static ItemStack parseSimpleItem(String id) {
        ItemStack i;
        if (id.contains(":")) {
            String[] split = id.split(":");
            i = ItemUtils.createItem(split[0], 1, Short.parseShort(split[1]));
        } else {
            i = ItemUtils.createItem(id, 1, (short) 0);
        }
        return i;
    }

    private static ItemStack parseItemWithAmount(String id, int amount) {
        ItemStack i;
        if (id.contains(":")) {
            String[] split = id.split(":");
            i = ItemUtils.createItem(split[0], amount, Short.parseShort(split[1]));
        } else {
            i = ItemUtils.createItem(id, amount, (short) 0);
        }
        return i;
    }

    private static ItemStack parseItemWithName(String id, int amount, String name) {
        ItemStack i;
        if (id.contains(":")) {
            String[] split = id.split(":");
            i = ItemUtils.createItem(split[0], amount, Short.parseShort(split[1]));
        } else {
            i = ItemUtils.createItem(id, amount, (short) 0);
        }
        i = ItemUtils.withName(i, name);
        return i;
    }

    private static ItemStack parseItemWithLore(String id, int amount, String name, List<String> lore) {
        ItemStack i;
        if (id.contains(":")) {
            String[] split = id.split(":");
            i = ItemUtils.createItem(split[0], amount, Short.parseShort(split[1]));
        } else {
            i = ItemUtils.createItem(id, amount, (short) 0);
        }
        return ItemUtils.withNameAndLore(i, name, lore);
    }

    /**
     * Same id and data split as the other builders, with enchantments added before name and lore.
     */
    private static ItemStack parseFullItem(String id, int amount, String name, List<String> lore, String enchantments) {
        ItemStack i;
        if (id.contains(":")) {
            String[] split = id.split(":");
            i = ItemUtils.createItem(split[0], amount, Short.parseShort(split[1]));
        } else {
            i = ItemUtils.createItem(id, amount, (short) 0);
        }
        // The enchantments change i in place, and withNameAndLore wraps that same stack, so the
        // returned item keeps them.
        applyEnchantments(i, enchantments);
        return ItemUtils.withNameAndLore(i, name, lore);
    }

    /**
     * "16:5;34:3" adds two enchantments, and any entry containing "color", such as
     * "color:10,20,30", sets a leather dye instead.
     */
    public static void applyEnchantments(ItemStack is, String enchantments) {
        for (final String ench : enchantments.split(";")) {
            if (ench.contains("color")) {
                applyLeatherColor(is, ench);
            } else {
                applyEnchantment(is, ench.trim());
            }
        }
    }

    private static void applyEnchantment(ItemStack i, String line) {
        String[] split = line.split(":");
        // Both parts must be one or more digits; anything else is skipped silently.
        if (split.length != 2 || !split[0].matches("[0-9]+") || !split[1].matches("[0-9]+"))
            return;
        int id = Integer.parseInt(split[0]);
        int level = Integer.parseInt(split[1]);
        // The enchantment is looked up by numeric id, and an unknown id is skipped.
        Enchantment ench = Enchantment.getById(id);
        if (ench == null)
            return;
        // Enchanted books keep enchantments as stored meta entries instead of active ones, and the
        // true flag lifts the level limit; other items use addUnsafeEnchantment, which skips level
        // and item-type checks.
        if (i.getType() == Material.ENCHANTED_BOOK) {
            EnchantmentStorageMeta meta = (EnchantmentStorageMeta) i.getItemMeta();
            meta.addStoredEnchant(ench, level, true);
            i.setItemMeta(meta);
        } else {
            i.addUnsafeEnchantment(ench, level);
        }
    }

    /**
     * Non-leather items are left unchanged; for "color:10,20,30" start is 6 and the text
     * "10,20,30" splits into red, green and blue, each of which Color.fromRGB needs in 0–255.
     */
    private static void applyLeatherColor(ItemStack is, String colorLine) {
        if (!isLeatherArmor(is))
            return;
        int start = colorLine.indexOf(":") + 1;
        String[] rgb = colorLine.substring(start, colorLine.length()).split(",");
        Color color = Color.fromRGB(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
        LeatherArmorMeta meta = (LeatherArmorMeta) is.getItemMeta();
        meta.setColor(color);
        is.setItemMeta(meta);
    }

    /**
     * True only for the four leather armor pieces, the only types whose meta this class casts to
     * LeatherArmorMeta.
     */
    private static boolean isLeatherArmor(ItemStack i) {
        Material type = i.getType();
        return type == Material.LEATHER_CHESTPLATE || type == Material.LEATHER_HELMET
                || type == Material.LEATHER_LEGGINGS || type == Material.LEATHER_BOOTS;
    }
}
