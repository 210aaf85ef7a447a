package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class CrateInventoryListener implements Listener {
  private ZenmeBex plugin;
  
  public CrateInventoryListener(ZenmeBex plugin) {
    this.plugin = plugin;
  }
  
  /**
   * Any click in an inventory titled with a SessionCrate's display name is cancelled.
   */
  @EventHandler(priority = EventPriority.MONITOR)
  void onTitleClick(InventoryClickEvent evt) {
    Inventory inv = evt.getInventory();
    boolean click = false;
    for (Crate crate : this.plugin.getCrateManager().getCrates()) {
      if (crate instanceof SessionCrate && inv.getTitle().equals(crate.getDisplayName())) {
        click = true;
      } 
    } 
    if (click)
      evt.setCancelled(true); 
  }
  
  @SuppressWarnings("deprecation")
@EventHandler(priority = EventPriority.MONITOR)
  void onCrateClose(InventoryCloseEvent evt) {
    final Inventory inv = evt.getInventory();
    final Player p = (Player)evt.getPlayer();
    String title = inv.getTitle();
    final Crate crate = this.plugin.getCrateManager().getCrateByDisplayName(title);
    if (crate instanceof SessionCrate) {
      // reopen the crate inventory so it cannot be closed while running
      Bukkit.getScheduler().runTaskLater(this.plugin, new Runnable() {
            public void run() {
              // The closing view is still open during the close event, so the check waits for
              // the next tick. The default crafting view has a 5-slot top inventory. Anything
              // larger means another container is already shown, so the crate is not reopened
              // over it, nor once the opening has ended.
              int size = p.getOpenInventory().getTopInventory().getSize();
              if (size > 5 || ((SessionCrate) crate).findOpening(p) == null)
                return; 
              p.openInventory(inv);
            }
          },0L);
    } 
  }
}
