/*
 * Holds the preview item for a crate and whether previewing is enabled. The item is built in the
 * constructor from a base item or a parsed item string, with a name, lore and enchantments
 * applied.
 */
package zenmebex;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class PreviewItem extends CrateComponent
{
  private ItemStack item;
  private boolean isEnabled;
  
  public PreviewItem(ItemStack item, String displayEnchants, String displayName, List<String> lore, boolean isEnabled)
  {
    // Unlike CrateKeyItem, no placeholder is used here: any exception from parsing or building
    // reaches the caller.
    ItemStack displayItem = new ItemStackBuilder(item).withName(displayName).withLoreList(lore).toItemStack();
    
    ItemParser.applyEnchantments(displayItem, displayEnchants);
    
    this.item = displayItem;
    this.isEnabled = isEnabled;
  }
  
  public PreviewItem(String item, String displayEnchants, String displayName, List<String> lore, boolean isEnabled) {
    ItemStack displayItem = new ItemStackBuilder(ItemParser.parseItem(item)).withName(displayName).withLoreList(lore).toItemStack();
    
    ItemParser.applyEnchantments(displayItem, displayEnchants);
    
    this.item = displayItem;
    this.isEnabled = isEnabled;
  }
  
 
  public ItemStack getItem()
  {
    return this.item;
  }
  
  public void setItem(ItemStack item) {
    this.item = item;
  }
  
  public boolean isEnabled() {
    return this.isEnabled;
  }
}
