/*
 * Ends a TimedCrate opening from its prize inventory, found by matching the title against each
 * TimedCrate's display name. A click in that inventory is always cancelled. If the player is
 * opening but no longer previewing, the click finishes the opening, clears the player's state and
 * closes the view 5 ticks later. Closing the inventory while still opening finishes it the same
 * way, whether or not previewing has ended.
 */
package zenmebex;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class PrizeMenuListener implements Listener {
  private ZenmeBex plugin;
  
  public PrizeMenuListener(ZenmeBex plugin) {
    this.plugin = plugin;
  }
  
  @EventHandler(priority = EventPriority.MONITOR)
  void onPrizeClick(InventoryClickEvent evt) {
    Inventory inv = evt.getInventory();
    boolean click = false;
    TimedCrate sc = null;
    // If several TimedCrates share the title, the last one in the list is used.
    for (Crate crate : this.plugin.getCrateManager().getCrates()) {
      if (crate instanceof TimedCrate && inv.getTitle().equals(crate.getDisplayName())) {
        sc = (TimedCrate)crate;
        click = true;
      } 
    } 
    if (click) {
      evt.setCancelled(true);
      Player p = (Player)evt.getWhoClicked();
      if (sc.findOpening(p) != null && sc.findPreviewing(p) == null) {
        sc.finishOpen(p, p.getLocation());
        sc.removeOpening(p);
        sc.removePreviewing(p);
        sc.clearReward(p);
        (new BukkitRunnable() {
            public void run() {
              p.closeInventory();
            }
          }).runTaskLater(this.plugin, 5L);
      } 
    } 
  }
  
  @EventHandler(priority = EventPriority.MONITOR)
  void onPrizeClose(InventoryCloseEvent evt) {
    Inventory inv = evt.getInventory();
    boolean click = false;
    TimedCrate sc = null;
    for (Crate crate : this.plugin.getCrateManager().getCrates()) {
      if (crate instanceof TimedCrate && inv.getTitle().equals(crate.getDisplayName())) {
        sc = (TimedCrate)crate;
        click = true;
      } 
    } 
    if (click) {
      Player p = (Player)evt.getPlayer();
      // The click handler calls removeOpening before its delayed close, so that close reaches this
      // check after removeOpening.
      if (sc.findOpening(p) != null) {
        sc.finishOpen(p, p.getLocation());
        sc.removeOpening(p);
        sc.removePreviewing(p);
        sc.clearReward(p);
      } 
    } 
  }
}
