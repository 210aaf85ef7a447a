/*
 * A fluent builder that changes one ItemStack through chained calls and returns it from
 * toItemStack. The ItemStack constructor keeps the given stack as it is, without copying, so every
 * call also changes the caller's stack. Meta edits follow a get, modify, set-back pattern, because
 * changes to the fetched ItemMeta only take effect once setItemMeta writes them back.
 */
package zenmebex;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStackBuilder {
    /**
     * The one stack every method changes, shared with whoever passed it in or received it from
     * toItemStack.
     */
    private ItemStack item;

    public ItemStackBuilder(Material type) {
        this(type, 1);
    }

    public ItemStackBuilder(ItemStack item) {
        this.item = item;
    }

    public ItemStackBuilder(Material type, int amount) {
        item = new ItemStack(type, amount);
    }

    /**
     * Wraps the same ItemStack instead of a clone, so later changes through either builder affect
     * both.
     */
    public ItemStackBuilder copy() {
        return new ItemStackBuilder(item);
    }

    public ItemStackBuilder withDurability(short durability) {
        item.setDurability(durability);
        return this;
    }

    public ItemStackBuilder withName(String name) {
        ItemMeta im = item.getItemMeta();
        im.setDisplayName(MessageUtil.colorize(name));
        item.setItemMeta(im);
        return this;
    }

    public ItemStackBuilder withUnsafeEnchantment(
            Enchantment enchantment, int level) {
        item.addUnsafeEnchantment(enchantment, level);
        return this;
    }

    public ItemStackBuilder withoutEnchantment(Enchantment enchantment) {
        item.removeEnchantment(enchantment);
        return this;
    }

    /**
     * Removes every enchantment currently on the stack, one at a time.
     */
    public ItemStackBuilder clearEnchantments() {
        for (Enchantment e : item.getEnchantments().keySet())
            item.removeEnchantment(e);
        return this;
    }

    /**
     * A non-skull item fails the cast, and the exception is ignored, leaving the stack unchanged.
     */
    public ItemStackBuilder withSkullOwner(String owner) {
        try {
            SkullMeta im = (SkullMeta) item.getItemMeta();
            im.setOwner(owner);
            item.setItemMeta(im);
        } catch (ClassCastException ex) {
        }
        return this;
    }

    /**
     * Unlike withUnsafeEnchantment, this goes through the meta, and the true flag ignores the
     * level limit.
     */
    public ItemStackBuilder withEnchantment(Enchantment enchantment, int level) {
        ItemMeta im = item.getItemMeta();
        im.addEnchant(enchantment, level, true);
        item.setItemMeta(im);
        return this;
    }

    /**
     * Sets the durability value to 32767, the largest a short can hold.
     */
    public ItemStackBuilder withMaxDurability() {
        item.setDurability(Short.MAX_VALUE);
        return this;
    }

    /**
     * Each line passes through colorizeAll and then toLines, and the result replaces any earlier
     * lore.
     */
    public ItemStackBuilder withLore(String... lore) {
        ItemMeta im = item.getItemMeta();
        im.setLore(MessageUtil.toLines(MessageUtil.colorizeAll(lore)));
        item.setItemMeta(im);
        return this;
    }

    public ItemStackBuilder withLoreList(List<String> lore) {
        ItemMeta im = item.getItemMeta();
        im.setLore(MessageUtil.colorizeList(lore));
        item.setItemMeta(im);
        return this;
    }

    /**
     * Only wool takes the color, stored as the dye's data value in the durability slot; other
     * types are returned unchanged.
     */
    public ItemStackBuilder withWoolColor(DyeColor color) {
        if (!item.getType().equals(Material.WOOL))
            return this;
        item.setDurability(color.getData());
        return this;
    }

    public ItemStackBuilder withLeatherColor(Color color) {
        try {
            LeatherArmorMeta im = (LeatherArmorMeta) item.getItemMeta();
            im.setColor(color);
            item.setItemMeta(im);
        } catch (ClassCastException ex) {
        }
        return this;
    }

    /**
     * Returns a builder over the same stack, not a field-by-field copy, and never throws the
     * declared exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public ItemStack toItemStack() {
        return item;
    }
}
