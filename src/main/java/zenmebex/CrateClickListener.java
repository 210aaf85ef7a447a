/*
 * Locks the contents of a crate inventory while that crate's animation is enabled. A click in any
 * inventory whose title matches such a crate's display name is cancelled. A shift-click also
 * closes the view, and for a Player clicker PlayerUtil.updateInventory runs afterwards.
 */
package zenmebex;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class CrateClickListener implements Listener {
  private ZenmeBex plugin;
  
  public CrateClickListener(ZenmeBex plugin) {
    this.plugin = plugin;
  }

  
  @EventHandler(priority = EventPriority.MONITOR)
  void onCrateClick(InventoryClickEvent evt) {
    Inventory inv = evt.getInventory();
    Crate crate = this.plugin.getCrateManager().getCrateByDisplayName(inv.getTitle());
    if (crate != null && crate.isAnimationEnabled()) {
      evt.setCancelled(true);
      if (evt.isShiftClick()) evt.getWhoClicked().closeInventory(); 
      if (evt.getWhoClicked() instanceof Player)
        PlayerUtil.updateInventory((Player)evt.getWhoClicked()); }
  }
}
