/*
 * Static helpers that build ItemStacks from an id string, compare stacks by name, lore and
 * material, and set name and lore through ItemStackBuilder. The with* helpers return the input
 * unchanged when any argument is null. Otherwise they change and return that same stack, because
 * the builder wraps it without copying. createItem returns null when construction fails, so its
 * callers must expect a null stack.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtils {
    private ItemUtils() {
    }

    /**
     * A chest named "INVALID #" plus a number from RandomUtil.nextInt(10000), used as a visible
     * placeholder item.
     */
    public static ItemStack createInvalidItem() {
        return new ItemStackBuilder(Material.CHEST).withName("INVALID #" + RandomUtil.nextInt(10000)).withLore("%white%")
                .toItemStack();
    }

    public static ItemStack cloneItem(final ItemStack is) {
        return is.clone();
    }

    @SuppressWarnings("deprecation")
    public static ItemStack createItem(String id, int amount, short data) {
        id = id.toUpperCase().trim();
        ItemStack item = null;
        // A numeric id is looked up first; otherwise the material is resolved by name
        int numericId = MessageUtil.isInteger(id) ? Integer.parseInt(id) : 0;
        Material material = Material.getMaterial(numericId) == Material.AIR ? Material.getMaterial(id)
                : Material.getMaterial(numericId);
        // A failed construction is logged with the id and leaves item null.
        try {
            item = new ItemStack(material, amount, data);
        } catch (Exception e) {
            Messenger.severe("Error Parsing: " + id);
        }
        return item;
    }

    /**
     * True only for the numeric ids of the four leather armor pieces.
     */
    public static boolean isLeatherArmorId(int id) {
        if (id != Material.LEATHER_BOOTS.getId() && id != Material.LEATHER_CHESTPLATE.getId()
                && id != Material.LEATHER_HELMET.getId() && id != Material.LEATHER_LEGGINGS.getId()) {
            return false;
        }
        return true;
    }

    /**
     * Null stacks, null types and AIR never match; otherwise display name (null-safe), split lore
     * lines and material must all agree, while amount, durability and enchantments are ignored.
     */
    public static boolean isSimilar(ItemStack is1, ItemStack is2) {
        if (NullUtil.anyNull(is1, is2) || NullUtil.anyNull(is1.getType(), is2.getType())
                || (is1.getType() == Material.AIR || is2.getType() == Material.AIR))
            return false;
        try {
            String n1 = getDisplayName(is1);
            String n2 = getDisplayName(is2);
            List<String> lo1 = getLore(is1);
            List<String> lo2 = getLore(is2);
            Material i1 = getMaterial(is1);
            Material i2 = getMaterial(is2);
            return Objects.equals(n1, n2) && lo1.equals(lo2) && i1 == i2;
        } catch (NullPointerException e) {
            return false;
        }
    }

    public static ItemMeta getItemMeta(ItemStack is) {
        return is.getItemMeta();
    }

    public static String getDisplayName(ItemStack is) {
        return is.getItemMeta().getDisplayName();
    }

    /**
     * Never returns null: a missing stack, meta or lore gives an empty list, and real lore is
     * split into lines through MessageUtil.splitLineList.
     */
    public static List<String> getLore(ItemStack is) {
        if (NullUtil.anyNull(is) || NullUtil.anyNull(is.getItemMeta()) || NullUtil.anyNull(is.getItemMeta().getLore())) {
            return new ArrayList<>();
        } else {
            return MessageUtil.splitLineList(is.getItemMeta().getLore());
        }
    }

    public static Map<Enchantment, Integer> getEnchants(ItemStack is) {
        return is.getItemMeta().getEnchants();
    }

    public static Material getMaterial(ItemStack is) {
        return is.getType();
    }

    public static ItemStack withName(ItemStack is, String name) {
        if (NullUtil.anyNull(is, name)) {
            return is;
        }
        name = MessageUtil.colorize(name);
        return new ItemStackBuilder(is).withName(name).toItemStack();
    }

    public static ItemStack withLore(ItemStack is, List<String> lore) {
        if (NullUtil.anyNull(is, lore)) {
            return is;
        }
        lore = MessageUtil.colorizeList(lore);
        return new ItemStackBuilder(is).withLoreList(lore).toItemStack();
    }

    /**
     * All three arguments must be non-null, so a null lore also leaves the name unapplied.
     */
    public static ItemStack withNameAndLore(ItemStack is, String name, List<String> lore) {
        if (NullUtil.anyNull(is, name, lore)) {
            return is;
        }
        name = MessageUtil.colorize(name);
        lore = MessageUtil.colorizeList(lore);
        return new ItemStackBuilder(is).withName(name).withLoreList(lore).toItemStack();
    }

    /**
     * The array form goes through withLore, which also runs the lines through toLines, unlike the
     * List form.
     */
    public static ItemStack withNameAndLoreArray(ItemStack is, String name, String[] lore) {
        if (NullUtil.anyNull(is, name, lore)) {
            return is;
        }
        name = MessageUtil.colorize(name);
        lore = MessageUtil.colorizeAll(lore);
        return new ItemStackBuilder(is).withName(name).withLore(lore).toItemStack();
    }
}
