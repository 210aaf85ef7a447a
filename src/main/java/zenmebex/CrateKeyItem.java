/*
 * Holds the key item for a crate, built once in the constructor from a base item or an item
 * string, plus a name, lore and enchantments.
 */
package zenmebex;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class CrateKeyItem extends CrateComponent
{
  private ItemStack item;
  
  /**
   * The base item is given the name and lore, then the enchantments are applied to it. If any step
   * throws, the invalid-item placeholder is stored instead of an exception reaching the caller.
   */
  public CrateKeyItem(ItemStack item, String displayEnchants, String displayName, List<String> lore)
  {
    try
    {
      ItemStack displayItem = new ItemStackBuilder(item).withName(displayName).withLoreList(lore).toItemStack();
      
      ItemParser.applyEnchantments(displayItem, displayEnchants);
      
      this.item = displayItem;
    } catch (Exception e) {
      setItem(ItemUtils.createInvalidItem());
    }
  }
  
  /**
   * Same as the ItemStack form, but the item is first parsed from text by ItemParser; a parse
   * failure also falls back to the placeholder.
   */
  public CrateKeyItem(String item, String displayEnchants, String displayName, List<String> lore) {
    try {
      ItemStack displayItem = new ItemStackBuilder(ItemParser.parseItem(item)).withName(displayName).withLoreList(lore).toItemStack();
      
      ItemParser.applyEnchantments(displayItem, displayEnchants);
      
      this.item = displayItem;
    } catch (Exception e) {
      setItem(ItemUtils.createInvalidItem());
    }
  }
  
 
  public ItemStack getItem()
  {
    return this.item;
  }
  
  public void setItem(ItemStack item) {
    this.item = item;
  }
}
