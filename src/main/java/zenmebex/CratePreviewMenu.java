/*
 * Builds the key menu in which a player picks a crate. setStandardItems puts a placeholder in slot
 * 0 and copies of the key store's amount, open and key display items in slots 3 to 5. open then
 * creates a fresh inventory and lists, from slot 9 on, each KeyCrate the player holds keys for.
 * Finally it lays the stored items over that inventory. CrateSelectorListener treats slot 0 as the
 * current selection.
 */
package zenmebex;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CratePreviewMenu {
    private String name;
    
    private int size;
    
    protected ZenmeBex plugin;

    public CratePreviewMenu(String name, int size, ZenmeBex plugin) {
       this.name = name;
       this.size = size;
       this.plugin = plugin;
       // Slots left null are skipped in open, so only set slots cover the generated inventory.
       this.items = new ItemStack[size];
    }
    
    private ItemStack[] items;
    
    public void setStandardItems(ItemStack p, ItemStack k, ItemStack kall) {
    
      this.items[0] = createSelectItem();
      ItemStack amountItem = this.plugin.getCrateManager().getKeyStore().getAmountDisplayItem();
      ItemStack openItem = this.plugin.getCrateManager().getKeyStore().getOpenDisplayItem();
      ItemStack keyItem = this.plugin.getCrateManager().getKeyStore().getKeyDisplayItem();
      this.items[3] = formatItem(ItemUtils.cloneItem(amountItem));
      this.items[4] = formatItem(ItemUtils.cloneItem(openItem));
      this.items[5] = formatItem(ItemUtils.cloneItem(keyItem));
    }
    
    private ItemStack formatItem(ItemStack item) {
      ItemMeta meta = item.getItemMeta();
      meta.setDisplayName(clean(meta.getDisplayName()));
      meta.setLore(MessageUtil.parseLines(clean(MessageUtil.joinLines(meta.getLore()))));
      item.setItemMeta(meta);
      return item;
    }
    
    /**
     * With no crate chosen yet, both count placeholders show 0. CrateSelectorListener later
     * formats the same display items for the chosen crate.
     */
    private String clean(String format) {
      format = format.replace("%camount%", "0");
      format = format.replace("%kamount%", "0");
      return format;
    }
    
    public CratePreviewMenu setItem(int slot, ItemStack i) {
      this.items[slot] = i;
      return this;
    }
    
    public void open(Player p) {
      Crate crate;
      Inventory inv = Bukkit.createInventory(p, this.size, this.name);
      int i = 9;
      for (Iterator<Crate> iterator = this.plugin.getCrateManager().getCrates().iterator(); iterator.hasNext(); ) {
        crate = iterator.next();
        if (crate instanceof KeyCrate && this.plugin.getCrateManager().getKeyStore().getKeyCount(p, crate) > 0) {
          inv.setItem(i, crate.getCrateItem());
          i++;
        } 
      } 
      // This runs after the crate list, so a stored item in slot 9 or above replaces a listed
      // crate.
      for (int a = 0; a < this.items.length; a++) {
        if (this.items[a] != null)
          inv.setItem(a, this.items[a]); 
      } 
      p.openInventory(inv);
    }
    
    private ItemStack createSelectItem() {
      ItemStack item = new ItemStack(Material.STONE);
      ItemMeta meta = item.getItemMeta();
      meta.setDisplayName("Please select an item.");
      item.setItemMeta(meta);
      return item;
    }
}
