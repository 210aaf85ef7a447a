/*
 * Stops crate items and crate keys from being moved in crafting-type inventories. Each inventory
 * click returns early unless the crate manager recognises the clicked slot's item or the cursor
 * item as a crate item or key. When creative control is on, a player in creative mode is blocked
 * outright. Otherwise the click is blocked only while the top inventory is an anvil, brewing
 * stand, enchanting table, workbench or furnace. A blocked click is cancelled, the view is closed
 * and the player gets the crafting.unable message.
 */
package zenmebex;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class CraftingBlockListener implements Listener {
  protected ZenmeBex plugin;
  
  public CraftingBlockListener(ZenmeBex plugin) {
    this.plugin = plugin;
  }

  
  @EventHandler(priority = EventPriority.HIGH)
  public void onInventoryClick(InventoryClickEvent e) {
    Player player = null;
    if (e.getWhoClicked() instanceof Player) {
      player = (Player)e.getWhoClicked();
    } 
    InventoryType invType = e.getView().getTopInventory().getType();
    ItemStack current = e.getCurrentItem();
    ItemStack cursor = e.getCursor();
    if (this.plugin.getCrateManager().getCrateByItem(current) == null && this.plugin.getCrateManager().getCrateByKeyItem(current) == null && this.plugin.getCrateManager().getCrateByItem(cursor) == null && this.plugin.getCrateManager().getCrateByKeyItem(cursor) == null)
      return; 
    // The creative check runs before the inventory-type check. So with creative control on, a
    // creative player cannot move such items in any inventory at all.
    if (ZenmeBex.getInstance().getCrateManager().isCreativeControl() && player.getGameMode() == GameMode.CREATIVE) {
      e.setCancelled(true);
      e.getWhoClicked().closeInventory();
      if (player != null)
        Messenger.send(player, plugin.getMessages().translate("crafting.unable")); 
      return;
    } 
    if (invType == InventoryType.ANVIL || invType == InventoryType.BREWING || invType == InventoryType.ENCHANTING || invType == InventoryType.WORKBENCH || invType == InventoryType.FURNACE) {
      e.setCancelled(true);
      e.getWhoClicked().closeInventory();
      if (player != null)
        Messenger.send(player,plugin.getMessages().translate("crafting.unable")); 
    } 
  }
}
