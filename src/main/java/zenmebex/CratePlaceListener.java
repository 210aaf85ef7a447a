/*
 * Turns placing a chest held as a ChestCrate item into opening that crate at the new chest block,
 * then removes the item from the hand. Cancellation is checked at HIGH priority, so only handlers
 * that ran earlier can stop it.
 */
package zenmebex;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class CratePlaceListener implements Listener {
  protected ZenmeBex plugin;
  
  public CratePlaceListener(ZenmeBex plugin) {
    this.plugin = plugin;
  }
  
  @EventHandler(priority = EventPriority.HIGH)
  public void onBlockPlace(BlockPlaceEvent e) {
    if (e.getBlock().getType() != Material.CHEST)
      return; 
    Crate crate = this.plugin.getCrateManager().getCrateByItem(e.getItemInHand());
    if (crate == null)
      return; 
    if (crate instanceof ChestCrate && !e.isCancelled()) {
      ChestCrate c = (ChestCrate)crate;
      c.openChest(e.getPlayer(), e.getBlock());
      PlayerUtil.removeItemInHand(e.getPlayer());
    } 
  }
}
