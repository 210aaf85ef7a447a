/*
 * Base chest menu: a 27-slot inventory with an empty title, created once per menu, which open
 * refreshes through the updateInventory hook before showing it.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class CrateMenu
{
  protected ZenmeBex plugin;
  private String name = "";
  private Inventory inventory;
  
  public CrateMenu(ZenmeBex plugin)
  {
    this.plugin = plugin;
    this.inventory = Bukkit.createInventory(null, 27, this.name);
  }
  
  /**
   * The hook runs before the inventory opens, so a subclass can fill slots first.
   */
  public void open(Player player)
  {
    updateInventory();
    player.openInventory(this.inventory);
  }
  
  public void updateInventory() {}
  
  public void onClose() {}
}
