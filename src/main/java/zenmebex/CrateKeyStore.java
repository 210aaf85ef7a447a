/*
 * Keeps two per-player, per-crate counters in the plugin's storage file and saves the file on
 * every write. One counter sits at the player's UUID plus the crate name, the other at the UUID
 * plus "key" plus the crate name. Add and remove read the current value, adjust it and write it
 * back through the matching setter. The give, take, count, recordOpen and getKeyCount methods are
 * plain aliases onto those two counters. The store also holds the menu name and three menu display
 * items, which CrateManager.loadMenu fills in.
 */
package zenmebex;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CrateKeyStore extends ModuleBase {

    private String menuName;
    private ItemStack amountDisplayItem;
    private ItemStack openDisplayItem;
    private ItemStack keyDisplayItem;

    public CrateKeyStore(ZenmeBex plugin) {
        super(plugin);
    }

    @Override
    public boolean initialize() {
        return false;
    }

    @Override
    public void cleanup() {

    }

    /* physical */

    public boolean setCrateKeys(Player player, Crate crate, int amount) {
        // Writes the new total and saves immediately. The return value is the save result, not a
        // check on the amount.
        String key = crateKeyPath(player, crate);
        plugin.getStorageFile().getConfig().set(key, amount);
        return plugin.saveConfig(plugin.getStorageFile());
    }

    public boolean addCrateKeys(Player player, Crate crate, int amount) {
        return setCrateKeys(player, crate, getCrateKeys(player, crate) + amount);
    }

    public boolean removeCrateKeys(Player player, Crate crate, int amount) {
        // No lower bound is applied: removing 5 when 2 are stored writes -3.
        return setCrateKeys(player, crate, getCrateKeys(player, crate) - amount);
    }

    public int getCrateKeys(Player player, Crate crate) {
        String node = crateKeyPath(player, crate);
        // getInt yields 0 when the path is absent, so a player with no entry reads as 0.
        return plugin.getStorageFile().getConfig().getInt(node);
    }

    /* virtual */

    public boolean setVirtualKeys(Player player, Crate crate, int amount) {
        String key = virtualKeyPath(player, crate);
        plugin.getStorageFile().getConfig().set(key, amount);
        return plugin.saveConfig(plugin.getStorageFile());
    }

    public boolean addVirtualKeys(Player player, Crate crate, int amount) {
        return setVirtualKeys(player, crate, getVirtualKeys(player, crate) + amount);
    }

    public boolean removeVirtualKeys(Player player, Crate crate, int amount) {
        return setVirtualKeys(player, crate, getVirtualKeys(player, crate) - amount);
    }

    public int getVirtualKeys(Player player, Crate crate) {
        String node = virtualKeyPath(player, crate);
        return plugin.getStorageFile().getConfig().getInt(node);
    }

    /* keys: crates are what a key crate is given, keys are what open it */

    public boolean giveKeys(Player player, Crate crate, int amount) {
        // giveKeys changes the crate counter, while giveKeyItems, countKeys and takeKeys all use
        // the virtual key counter.
        return addCrateKeys(player, crate, amount);
    }

    public boolean giveKeyItems(Player player, Crate crate, int amount) {
        return addVirtualKeys(player, crate, amount);
    }

    public int countKeys(Player player, Crate crate) {
        return getVirtualKeys(player, crate);
    }

    public boolean takeKeys(Player player, Crate crate, int amount) {
        return removeVirtualKeys(player, crate, amount);
    }

    /**
     * Each open uses up one of the player's crates.
     */
    public boolean recordOpen(Player player, Crate crate, int amount) {
        return removeCrateKeys(player, crate, amount);
    }

    public int getKeyCount(Player player, Crate crate) {
        return getCrateKeys(player, crate);
    }

    private String crateKeyPath(Player player, Crate crate) {
        if (player == null || crate == null) return "";
        // For a crate named vote the path is the player's UUID, a dot, then vote. A null player or
        // crate gives an empty path instead.
        return player.getUniqueId() + "." + crate.getName();
    }

    private String virtualKeyPath(Player player, Crate crate) {
        if (player == null || crate == null) return "";
        // Same UUID prefix with "key" joined to the name, so crate vote is stored at UUID.keyvote,
        // apart from UUID.vote.
        return player.getUniqueId() + ".key" + crate.getName();
    }

    /* menu */
    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public ItemStack getAmountDisplayItem() {
        return amountDisplayItem;
    }

    public void setAmountDisplayItem(ItemStack amountDisplayItem) {
        this.amountDisplayItem = amountDisplayItem;
    }

    public ItemStack getOpenDisplayItem() {
        return openDisplayItem;
    }

    public void setOpenDisplayItem(ItemStack openDisplayItem) {
        this.openDisplayItem = openDisplayItem;
    }

    public ItemStack getKeyDisplayItem() {
        return keyDisplayItem;
    }

    public void setKeyDisplayItem(ItemStack keyDisplayItem) {
        this.keyDisplayItem = keyDisplayItem;
    }
}
