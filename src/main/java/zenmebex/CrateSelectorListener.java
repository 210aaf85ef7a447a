/*
 * Handles clicks in the key menu whose title equals the key store's menu name, and cancels every
 * one of them. Slot 0 holds the selected crate item. Clicking an item at raw slot 9 or above
 * copies it into slot 0 and reformats slots 3 to 5 for that crate and player. Clicking slot 4
 * opens the selected KeyCrate with a key and closes the menu. Without a KeyCrate item under the
 * click or in slot 0, the player gets a no-selection message and the menu closes.
 */
package zenmebex;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CrateSelectorListener implements Listener {
  private ZenmeBex plugin;
  
  public CrateSelectorListener(ZenmeBex plugin) {
    this.plugin = plugin;
  }
  
  @EventHandler(priority = EventPriority.MONITOR)
  void onSelectorClick(InventoryClickEvent evt) {
    if (evt.getInventory().getTitle() == null || this.plugin.getCrateManager().getKeyStore().getMenuName() == null)
      return; 
    if (evt.getInventory().getTitle().equals(this.plugin.getCrateManager().getKeyStore().getMenuName())) {
      evt.setCancelled(true);
      Player p = (Player)evt.getWhoClicked();
      int slot = evt.getRawSlot();
      Inventory inv = evt.getInventory();
      // This is read before the click changes slot 0, so it is the previous selection.
      Crate selected = this.plugin.getCrateManager().getCrateByItem(inv.getItem(0));
      // Raw slots count through the top inventory first. So 0 to 53 can include the player's own
      // inventory below a smaller menu.
      if (slot < 0 || slot >= 54 || evt.getCurrentItem().getType() == Material.AIR)
        return; 
      if (hasCrateSelected(evt)) {
        if (slot < 9) {
          // Slots 0 to 8 other than 4 do nothing.
          switch (slot) {
            case 4:
              ((KeyCrate)selected).openWithKey(p);
              evt.getWhoClicked().closeInventory();
              break;
          } 
        } else {
          Crate crate = this.plugin.getCrateManager().getCrateByItem(evt.getCurrentItem());
          inv.setItem(0, evt.getCurrentItem());
          updateSelector(crate, p, inv);
        } 
      } else {
        Messenger.send(p, this.plugin.getMessages().translate("crate.player.noselection"));
        evt.getWhoClicked().closeInventory();
      } 
    } 
  }
  
  private Inventory updateSelector(Crate crate, Player p, Inventory inv) {
    ItemStack amountItem = formatPreview(crate, p, ItemUtils.cloneItem(this.plugin.getCrateManager().getKeyStore().getAmountDisplayItem()));
    ItemStack openItem = formatPreview(crate, p, ItemUtils.cloneItem(this.plugin.getCrateManager().getKeyStore().getOpenDisplayItem()));
    ItemStack keyItem = formatPreview(crate, p, ItemUtils.cloneItem(this.plugin.getCrateManager().getKeyStore().getKeyDisplayItem()));
    inv.setItem(3, amountItem);
    inv.setItem(4, openItem);
    inv.setItem(5, keyItem);
    return inv;
  }
  
  /**
   * Placeholders in the name and lore are resolved by MessageUtil against this player and crate.
   */
  private ItemStack formatPreview(Crate crate, Player p, ItemStack item) {
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(MessageUtil.translateWithContext(meta.getDisplayName(), p, crate));
    meta.setLore(MessageUtil.translateList(meta.getLore(), p, crate));
    item.setItemMeta(meta);
    return item;
  }
  
  private boolean hasCrateSelected(InventoryClickEvent evt) {
    if (this.plugin.getCrateManager().getCrateByItem(evt.getCurrentItem()) instanceof KeyCrate || this.plugin.getCrateManager().getCrateByItem(evt.getInventory().getItem(0)) instanceof KeyCrate)
      return true; 
    return false;
  }
}
