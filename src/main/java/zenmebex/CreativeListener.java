/*
 * In creative mode the client can take items freely, so creative inventory clicks get their own
 * check at HIGHEST priority. When creative control is on and either the cursor item or the clicked
 * slot's item is a crate key, the player's inventory is closed and the click cancelled. As a
 * result, keys cannot be moved or taken through the creative inventory.
 */
package zenmebex;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.inventory.ItemStack;

public class CreativeListener implements Listener {

	protected ZenmeBex plugin;

    public CreativeListener(ZenmeBex plugin) {
        this.plugin = plugin;
    }

	private Map<String, Integer> trackedItems = new HashMap<String, Integer>();

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCreativeClick(InventoryCreativeEvent e) {
		Player player = null;

		HumanEntity humanEntity = e.getWhoClicked();
		ItemStack cursorItem = e.getCursor();
		ItemStack currentItem = e.getCurrentItem();
		boolean cursorIsKey = (ZenmeBex.getInstance().getCrateManager().getCrateByKeyItem(cursorItem) != null);
		boolean currentIsKey = (ZenmeBex.getInstance().getCrateManager().getCrateByKeyItem(currentItem) != null);
		boolean disableCreative = ZenmeBex.getInstance().getCrateManager().isCreativeControl();
        if (humanEntity instanceof Player)
			player = (Player)humanEntity;


		if ((cursorIsKey || currentIsKey) && disableCreative) {
			player.closeInventory();
			e.setCancelled(true);
		}
	}
}
