/*
 * Handles clicks that involve a crate item, a crate key or a crate block. A held PreviewCrate item
 * is used up to open that crate for free, with or without a clicked block. Otherwise, once a block
 * is clicked and either the held key or the block belongs to a StandardCrate, handleBlockClick
 * decides what happens. Left-clicking an animated crate block plays its animation, and
 * right-clicking it with the matching key opens it and consumes the key. Any other click on a
 * crate block, or with a key, is cancelled with a pushback or a message.
 */
package zenmebex;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class CrateInteractListener implements Listener {
  protected ZenmeBex plugin;
  
  public CrateInteractListener(ZenmeBex plugin) {
    this.plugin = plugin;
  }
  
  @EventHandler(priority = EventPriority.NORMAL)
  public void onInteract(PlayerInteractEvent e) {
    Player player = e.getPlayer();
    Crate crate = this.plugin.getCrateManager().getCrateByItem(player.getItemInHand());
    // PreviewCrate items are handled before any block check, so they work with no block clicked,
    // but not on a step onto a plate.
    if (crate != null && crate instanceof PreviewCrate && e.getAction() != Action.PHYSICAL) {
      handleKeyItem(e);
      return;
    } 
    if (e.getClickedBlock() == null || e.getAction() == Action.PHYSICAL)
      return; 
    Crate keycrate = this.plugin.getCrateManager().getCrateByKeyItem(player.getItemInHand());
    Location location = e.getClickedBlock().getLocation();
    Crate bcrate = this.plugin.getCrateManager().getKeyBlocks().getCrateAt(location);
    if (keycrate == null && bcrate == null)	{
    	return; }
    if (keycrate instanceof StandardCrate || bcrate instanceof StandardCrate)
      handleBlockClick(e); 
  }
  
  private void handleKeyItem(PlayerInteractEvent e) {
    Player p = e.getPlayer();
    PreviewCrate crate = (PreviewCrate)this.plugin.getCrateManager().getCrateByItem(p.getItemInHand());
    e.setCancelled(true);
    crate.openFree(e.getPlayer());
    PlayerUtil.removeItemInHand(p);
    PlayerUtil.updateInventory(p);
  }
  
  private void handleBlockClick(PlayerInteractEvent e) {
    Player p = e.getPlayer();
    if (e.getClickedBlock() == null || e.getAction() == Action.PHYSICAL)
      return; 
    boolean allowall = ZenmeBex.getInstance().getCrateManager().isCreativeControl();
    // A top inventory larger than 5 slots means some container view is already open. In that case
    // the click is ignored after both crates have been looked up.
    boolean inopen = (p.getOpenInventory().getTopInventory().getSize() > 5);
    Block b = e.getClickedBlock();
    Location location = b.getLocation();
    ItemStack inhand = p.getItemInHand();
    Crate keycrate = this.plugin.getCrateManager().getCrateByKeyItem(inhand);
    // look for a key anywhere in the inventory
    if (keycrate == null && allowall) {
      for (ItemStack is : p.getInventory().getContents()) {
        keycrate = this.plugin.getCrateManager().getCrateByKeyItem(is);
        if (keycrate != null) {
          inhand = is;
          break;
        }
      } 
    } 
    Crate bcrate = this.plugin.getCrateManager().getKeyBlocks().getCrateAt(location);
    boolean animated = false;
    Action action = e.getAction();
    if (bcrate != null)
      animated = bcrate.isAnimationEnabled(); 
    boolean pushback = this.plugin.getCrateManager().getSettings().isPushbackEnabled();
    // The case where both are null returns just below. So a match means the key belongs to this
    // very crate block.
    boolean cratematch = (keycrate == bcrate);
    if (keycrate == null && bcrate == null)
      return; 
    if (inopen)
      return; 
    // The left-click animation needs no key and is handled before any key match is checked.
    if (bcrate != null && animated && action == Action.LEFT_CLICK_BLOCK) {
      e.setCancelled(true);
      bcrate.animate(p);
      return;
    } 
    if (cratematch && action == Action.RIGHT_CLICK_BLOCK) {
      StandardCrate c = (StandardCrate)keycrate;
      boolean opened = c.open(p, location);
      if (opened) {
        if (allowall) {
          PlayerUtil.removeItem(p, inhand);
        } else {
          PlayerUtil.removeItemInHand(p);
        } 
        PlayerUtil.updateInventory(p);
      } 
      e.setCancelled(true);
      return;
    } 

    if (bcrate != null) {
      e.setCancelled(true);
      if (pushback) {
        PlayerUtil.pushBack(p, b.getLocation());
      } else {
        Messenger.send(p, MessageUtil.translateWithContext(this.plugin.getMessages().translate("crate.key.wrongkey"), p, bcrate));
      }
    } else if (keycrate != null) {
      // When the key was found elsewhere in the inventory but the hand holds none, a click on a
      // plain block is left alone.
      if (allowall && this.plugin.getCrateManager().getCrateByKeyItem(p.getItemInHand()) == null)
        return; 
      e.setCancelled(true);
      Messenger.send(p, this.plugin.getMessages().translate("crate.key.unabletouse"));
    } 
  }
}
