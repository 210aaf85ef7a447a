/*
 * Tracks which block locations act as a crate's key block. An in-memory location-to-crate map is
 * kept in step with per-world string lists in the plugin's block file. Loading reads those lists
 * once, at construction, and passes each location to CrateManager so the crate's reward effects
 * show there. addKey and removeKey update the map, the file and the effects together. Each saved
 * entry is the crate type, the block coordinates and the crate name, joined by colons.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class KeyBlockManager implements Manager {

    private ZenmeBex plugin;
    private CrateManager crateManager;
    /**
     * Holds at most one crate per location. Equal Location values, meaning same world and
     * coordinates, share one entry.
     */
    private HashMap<Location, Crate> locationCrates;

    public KeyBlockManager(ZenmeBex plugin, CrateManager crateManager) {
        this.crateManager = crateManager;
        this.plugin = plugin;
        // The CrateManager must already hold its loaded crates, since initialize resolves saved
        // names through it.
        this.initialize();
    }

    public boolean initialize() {
        locationCrates = new HashMap<>();
        loadKeyBlocks();
        return true;
    }

    @Override
    public void cleanup() {
        locationCrates = null;
    }


    private boolean loadKeyBlocks() {
        ConfigFile blockFile = plugin.getBlockFile();
        if (NullUtil.isNull(blockFile)) return false;
        for (World world : WorldUtil.getWorlds()) {
            // Lists are keyed by world name, and a world with no entry yields an empty list.
            List<String> keyBlocks = blockFile.getConfig().getStringList(world.getName());
            for (String keyString : keyBlocks) {
                // The crate name is the last part and x, y, z are parts 1 to 3.
                // KEYCRATE:10:64:-5:vote gives crate vote at 10, 64, -5. A non-numeric coordinate
                // throws NumberFormatException.
                String[] parts = keyString.split(":");
                String crateName = parts[parts.length - 1];
                Crate crate = crateManager.getCrateByName(crateName);
                double x = Double.parseDouble(parts[1]);
                double y = Double.parseDouble(parts[2]);
                double z = Double.parseDouble(parts[3]);
                Location location = new Location(world, x, y, z);
                // Unknown crate names are skipped, and when two entries share a location the first
                // one read wins.
                if (crate != null && locationCrates.get(location) == null) {
                    locationCrates.put(location, crate);
                    crateManager.addCrateLocation(crate, location);
                }
            }
        }
        return true;
    }

    public boolean addKey(Player player, Crate crate, Block block) {
        if (NullUtil.isNull(crate) || NullUtil.isNull(block)) return false;
        // Refuses a location that already holds any crate, whichever crate it is.
        if (locationCrates.containsKey(block.getLocation())) {
            Messenger.send(player, plugin.getMessages().translate("crate.key.createerror"));
            return false;
        }
        locationCrates.put(block.getLocation(), crate);
        saveKey(player, crate, block);
        crateManager.addCrateLocation(crate, block.getLocation());
        Messenger.send(player, plugin.getMessages().translate("crate.key.createsuccess"));
        return true;
    }

    public boolean removeKey(Player player, Crate crate, Block block) {
        if (NullUtil.isNull(crate) || NullUtil.isNull(block)) return false;
        // Removal needs the very same Crate instance at that location, compared by reference.
        if (locationCrates.containsKey(block.getLocation()) && crate == locationCrates.get(block.getLocation())) {
            String key = toKeyString(crate, block);
            locationCrates.remove(block.getLocation());
            crateManager.removeCrateLocation(crate, block.getLocation());
            // Uses the list under the player's current world name, as saveKey does, so the entry
            // is removed from the file only if it was saved under that world.
            List<String> keyBlocks = plugin.getBlockFile().getConfig().getStringList(player.getWorld().getName());
            if (NullUtil.isEmptyCollection(keyBlocks)) keyBlocks = new ArrayList<>();
            if (keyBlocks.contains(key)) {
                keyBlocks.remove(key);
                plugin.getBlockFile().getConfig().set(player.getWorld().getName(), keyBlocks);
                plugin.saveConfig(plugin.getBlockFile());
            }
            Messenger.send(player, plugin.getMessages().translate("crate.key.removesuccess"));
            return true;
        }
        Messenger.send(player, plugin.getMessages().translate("crate.key.removeerror"));
        return false;
    }

    // saving a key to the block file.
    public boolean saveKey(Player player, Crate crate, Block block) {
        if (NullUtil.isNull(crate) || NullUtil.isNull(block)) return false;
        // Entries are filed under the player's world name rather than one taken from the block. An
        // identical existing string returns false without saving.
        List<String> keyBlocks = plugin.getBlockFile().getConfig().getStringList(player.getWorld().getName());
        if (NullUtil.isEmptyCollection(keyBlocks)) keyBlocks = new ArrayList<>();
        String key = toKeyString(crate, block);
        if (keyBlocks.contains(key)) return false;
        keyBlocks.add(key);
        plugin.getBlockFile().getConfig().set(player.getWorld().getName(), keyBlocks);
        plugin.saveConfig(plugin.getBlockFile());
        return true;
    }

    public boolean isKeyBlock(Crate crate, Block block) {
        if (locationCrates.containsKey(block.getLocation()) && crate == locationCrates.get(block.getLocation())) {
            return true;
        }
        return false;
    }

    public Crate getCrateAt(Location location) {
        return locationCrates.get(location);
    }

    public Crate getCrateFromString(String key) {
        // Only the last colon-separated part is used, and it is looked up case-insensitively by
        // name.
        String[] parts = key.split(":");
        String crateName = parts[parts.length - 1];
        return crateManager.getCrateByName(crateName);
    }

    public String toKeyString(Crate crate, Block block) {
        return crate.getType().name() + ":" + LocationUtil.blockCoords(block) + ":" + crate.getName();
    }
}
