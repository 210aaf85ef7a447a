/*
 * Loads crate definitions from the crate file and global game settings from the config file. It
 * then answers lookups that map names, display names and inventory items to loaded crates.
 * initialize runs in a fixed order: settings, key store, crate loading, menu items into the key
 * store, duplicate-item validation, and finally the key block manager, which needs the loaded
 * crates to resolve saved block locations. Each crate holds reward-location effects that are
 * switched off on cleanup or when a location is removed. The nested GameSettings also writes this
 * manager's creativeControl flag.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CrateManager extends ModuleBase {

    /**
     * An inner, non-static class, so loadSettings can assign the enclosing manager's
     * creativeControl field. Game lengths are stored in ticks.
     */
    public class GameSettings {
        private ZenmeBex plugin;
        private long rouletteLength;
        private long csgoLength;
        private boolean pushbackEnabled;
        private Vector3 pushbackModifiers;

        /**
         * Per-axis pushback multipliers read from pushback.modifiers, each defaulting to 1.
         */
        public class Vector3 {
            double modifierX;
            double modifierY;
            double modifierZ;

            Vector3(double x, double y, double z) {
                modifierX = x;
                modifierY = y;
                modifierZ = z;
            }

            public double getX() {
                return modifierX;
            }

            public double getY() {
                return modifierY;
            }

            public double getZ() {
                return modifierZ;
            }
        }

        /**
         * Settings are read at construction. Calling loadSettings again re-reads the config and
         * replaces the stored values.
         */
        public GameSettings(ZenmeBex plugin) {
            this.plugin = plugin;
            loadSettings();
        }

        public void loadSettings() {
            ConfigFile configFile = plugin.getConfigFile();
            // Assigns the enclosing CrateManager's field, not a field of GameSettings.
            creativeControl = configFile.getConfig().getBoolean("creative-control", false);
            double modifierX = configFile.getConfig().getDouble("pushback.modifiers.x", 1D);
            double modifierY = configFile.getConfig().getDouble("pushback.modifiers.y", 1D);
            double modifierZ = configFile.getConfig().getDouble("pushback.modifiers.z", 1D);
            // The seconds are multiplied by 20 ticks before the cast. For example, 5.0 gives 100
            // and 2.5 gives 50.
            this.rouletteLength = (long) (configFile.getConfig().getDouble("roulette.length", 5D) * 20);
            this.csgoLength = (long) (configFile.getConfig().getDouble("csgo.length", 5D) * 20);
            this.pushbackEnabled = configFile.getConfig().getBoolean("pushback.enabled", true);
            this.pushbackModifiers = new Vector3(modifierX, modifierY, modifierZ);
        }

        public Vector3 getPushbackModifiers() {
            return pushbackModifiers;
        }

        public long getRouletteLength() {
            return rouletteLength;
        }

        public long getCsgoLength() {
            return csgoLength;
        }

        public boolean isPushbackEnabled() {
            return pushbackEnabled;
        }

    }

    /**
     * Loaded crates in the order loadCrates received the keys. Every lookup below scans this list
     * and returns the first match.
     */
    private List<Crate> crates;
    private GameSettings settings;
    /**
     * Built last in initialize and torn down first in cleanup.
     */
    private KeyBlockManager keyBlocks;
    private CrateKeyStore keyStore;

    /**
     * Set by GameSettings.loadSettings from creative-control, default false.
     */
    private boolean creativeControl;

    public CrateManager(ZenmeBex plugin) {
        super(plugin);
    }

    @Override
    public boolean initialize() {
        // Order matters because each step reads what an earlier one made. loadMenu writes into
        // keyStore, validate inspects the loaded crates, and KeyBlockManager resolves saved blocks
        // by crate name.
        settings = new GameSettings(plugin);
        keyStore = new CrateKeyStore(plugin);
        crates = new ArrayList<>();
        loadCrates();
        loadMenu();
        validate();
        keyBlocks = new KeyBlockManager(plugin, this);
        return true;
    }

    @Override
    public void cleanup() {
        // Key blocks are cleaned up first, then every effect of every crate is disabled.
        if (keyBlocks != null) {
            keyBlocks.cleanup();
            keyBlocks = null;
        }
        disableAllCrates();
    }

    /**
     * Sums stack sizes rather than counting slots, for stacks matching either a crate item or a
     * display item. A stack of 3 and a stack of 2 give 5.
     */
    public int countKeys(Player player) {
        Inventory inv = player.getInventory();
        int count = 0;
        for (ItemStack item : inv.getContents()) {
            if (isCrateItem(item))
                count += item.getAmount();
        }
        return count;
    }

    public boolean isCrateItem(ItemStack item) {
        return getCrateByItem(item) != null || getCrateByKeyItem(item) != null;
    }

    /**
     * Case-insensitive, so "Vote" finds crate vote. Returns null when nothing matches.
     */
    public Crate getCrateByName(String name) {
        for (Crate crate : crates) {
            if (crate.getName().equalsIgnoreCase(name)) return crate;
        }
        return null;
    }

    /**
     * Matches against crate.getCrateItem(). getCrateByKeyItem matches against getDisplayItem() instead.
     */
    public Crate getCrateByItem(ItemStack item) {
        if (NullUtil.isEmptyItem(item)) return null;
        for (Crate crate : crates) {
            if (ItemUtils.isSimilar(crate.getCrateItem(), item))
                return crate;
        }
        return null;
    }

    public Crate getCrateByKeyItem(ItemStack item) {
        if (NullUtil.isEmptyItem(item)) return null;
        for (Crate crate : crates) {
            if (ItemUtils.isSimilar(crate.getDisplayItem(), item)) return crate;
        }
        return null;
    }

    /**
     * Exact, case-sensitive comparison of each crate's display name with the given title.
     */
    public Crate getCrateByDisplayName(String title) {
        for (Crate crate : crates) {
            if (crate.getDisplayName().equals(title)) return crate;
        }
        return null;
    }

    @Deprecated
    public List<Crate> getCrates() {
        return crates;
    }

    /**
     * Strips the trailing ", ". For example, crates a and b give "a, b", and no crates give "".
     */
    public String getCrateNames() {
        String crateList = "";
        for (Crate crate : crates) {
            crateList += crate.getName() + ", ";
        }
        return crateList.substring(0, Math.max(0, crateList.length() - 2));
    }

    public void disableAllCrates() {
        for (Crate crate : crates) {
            disableCrate(crate);
        }
    }

    /**
     * Disables every effect at every reward location of the crate; the effect lists themselves
     * stay in place.
     */
    public void disableCrate(Crate crate) {
        for (ArrayList<RepeatingEffect> effects : crate.getRewardLocations().getRewardEntities().values()) {
            for (RepeatingEffect effect : effects) {
                effect.setEnabled(false);
            }
        }
    }

    public void addCrateLocation(Crate crate, Location location) {
        // A null crate or location is ignored; otherwise the crate shows its rewards at that
        // location.
        if (NullUtil.isNull(crate) || NullUtil.isNull(location)) return;
        crate.getRewardLocations().showRewardsAt(location);
    }

    public void removeCrateLocation(Crate crate, Location location) {
        // Effects are found by the coordinate key from LocationUtil.locationCoords, and a location
        // with no entry is a no-op. Found effects are only disabled, not removed from the map.
        List<RepeatingEffect> effects = crate.getRewardLocations().getRewardEntities().get(LocationUtil.locationCoords(location));
        if (effects == null) return;
        for (RepeatingEffect effect : effects) {
            effect.setEnabled(false);
        }
    }

    private void validate() {
        // One counter runs across both checks and all crates, so error names go Error #1, Error #2
        // and so on, in the order problems are found.
        int errorCount = 1;
        for (int i = 0; i < crates.size(); i++) {
            Crate crate = crates.get(i);
            // A duplicate crate item is replaced through getKeyItem, and a duplicate display item
            // through getPreviewItem below. Each error item keeps the original item's base but
            // gets a new name, the crate's name in its lore and no enchantments.
            if (hasDuplicateItem(crate.getCrateItem())) {
                ItemStack errorItem = new ItemStackBuilder(crate.getCrateItem())
                        .withName("Error #" + errorCount++)
                        .withLore("%green%Can't have the same Name/Lore. \n%green%Check the Crate: " + crate.getName())
                        .clearEnchantments()
                        .toItemStack();
                crate.getKeyItem().setItem(errorItem);
            }
            if (hasDuplicateKeyItem(crate.getDisplayItem())) {
                ItemStack errorItem = new ItemStackBuilder(crate.getDisplayItem())
                        .withName("Error #" + errorCount++)
                        .withLore("%green%Can't have the same Name/Lore. \n%green%Check the Crate: " + crate.getName())
                        .clearEnchantments()
                        .toItemStack();
                crate.getPreviewItem().setItem(errorItem);
            }
        }
    }

    /**
     * A crate's own item matches itself once, so a second similar item is needed before this
     * returns true. Empty items never count, and an empty argument is never a duplicate.
     */
    private boolean hasDuplicateItem(ItemStack item) {
        if (NullUtil.isEmptyItem(item)) return false;
        int duplicateCount = 0;
        for (Crate crate : crates) {
            ItemStack crateItem = crate.getCrateItem();
            if (!NullUtil.isEmptyItem(item) && !NullUtil.isEmptyItem(crateItem))
                if (ItemUtils.isSimilar(crateItem, item))
                    duplicateCount++;
            if (duplicateCount > 1) return true;
        }
        return false;
    }

    private boolean hasDuplicateKeyItem(ItemStack item) {
        if (NullUtil.isEmptyItem(item)) return false;
        int duplicateCount = 0;
        for (Crate crate : crates) {
            ItemStack crateItem = crate.getDisplayItem();
            if (!NullUtil.isEmptyItem(item) && !NullUtil.isEmptyItem(crateItem))
                if (ItemUtils.isSimilar(crateItem, item))
                    duplicateCount++;
            if (duplicateCount > 1) return true;
        }
        return false;
    }

    /**
     * Returns false only when there is no config file. The menu name and the three parsed items go
     * straight into the key store.
     */
    private boolean loadMenu() {
        ConfigFile config = plugin.getConfigFile();
        if (config == null) return false;
        String menuName = config.getConfig().getString("menu.name");
        ItemStack displayItem = ItemParser.parseItem(config.getConfig().getString("menu.amountDisplay.item"));
        ItemStack openItem = ItemParser.parseItem(config.getConfig().getString("menu.openCrateDisplay.item"));
        ItemStack keyItem = ItemParser.parseItem(config.getConfig().getString("menu.keyDisplay.item"));
        keyStore.setMenuName(menuName);
        keyStore.setAmountDisplayItem(displayItem);
        keyStore.setOpenDisplayItem(openItem);
        keyStore.setKeyDisplayItem(keyItem);
        return true;
    }

    private boolean loadCrates() {
        ConfigFile config = plugin.getCrateFile();
        if (config == null) return false;
        // getKeys(false) gives only top-level keys, and each is loaded as one crate section.
        for (String key : getCrateKeys(config))
            loadCrate(config, key);
        return true;
    }

    private void loadCrate(ConfigFile config, String key) {
        ConfigurationSection configuration = config.getConfig().getConfigurationSection(key);
        // getName is the section's own key, so a top-level key vote yields crate name vote.
        String crateName = configuration.getName();
        // Setters and parse methods pair exactly as written: the item section goes to setKey, the
        // key section to setPreview, preview to setOpener and point to setCount.
        Crate crate = new CrateBuilder(crateName)
                .setType(parseType(configuration))
                .setDisplayName(parseDisplayName(configuration))
                .setPrice(parseBuy(configuration))
                .setMessages(parseMessages(configuration))
                .setKey(parseItem(configuration))
                .setRewardPool(parseReward(configuration))
                .setPreview(parseKey(configuration))
                .setRewardLocations(parseEffects(configuration))
                .setOpener(parsePreview(configuration))
                .setCount(parsePoints(configuration))
                .build();
        // A null build result drops the crate. Otherwise each reward gets this crate as its parent
        // before the crate becomes visible to lookups.
        if (crate == null) return;
        // update crate parents
        for (Reward reward : crate.getRewards()) reward.setCrate(crate);
        crates.add(crate);
    }

    private Set<String> getCrateKeys(ConfigFile config) {
        return config.getConfig().getKeys(false);
    }

    private CrateType parseType(ConfigurationSection configuration) {
        // A missing type reads as an empty name. Unknown names are logged and fall back to
        // KEYCRATE.
        String typeName = configuration.getString("type", "").toUpperCase();
        try {
            return CrateType.valueOf(typeName);
        }
        catch (IllegalArgumentException e) {
            Messenger.severe("Unknown Crate Type: " + typeName);
            return CrateType.KEYCRATE;
        }
    }

    private String parseDisplayName(ConfigurationSection configuration) {
        // No fallback value is given, unlike the other string settings.
        return configuration.getString("displayName");
    }

    private Price parseBuy(ConfigurationSection configuration) {
        // Buying is off and costs 0 unless buy.enabled and buy.cost are set.
        return new Price(
                configuration.getDouble("buy.cost", 0D),
                configuration.getBoolean("buy.enabled", false)
        );
    }

    private Messages parseMessages(ConfigurationSection configuration) {
        return new Messages(
                configuration.getString("message.onOpen", ""),
                configuration.getString("message.broadcast", "")
        );
    }

    private CrateKeyItem parseItem(ConfigurationSection configuration) {
        return new CrateKeyItem(
                configuration.getString("item.item", "chest"),
                configuration.getString("item.enchantment", ""),
                configuration.getString("item.name", "Crate"),
                configuration.getStringList("item.lore")
        );
    }

    private RewardPool parseReward(ConfigurationSection configuration) {
        // Missing reward counts read as 0, and a missing rewards list as empty.
        return new RewardPool(
                configuration.getInt("reward.minimumRewards"),
                configuration.getInt("reward.maximumRewards"),
                configuration.getStringList("reward.rewards")
        );
    }

    private PreviewItem parseKey(ConfigurationSection configuration) {
        // key.enabled has no explicit default, so a crate without it gets a PreviewItem built with
        // false.
        return new PreviewItem(
                configuration.getString("key.item", "131"),
                configuration.getString("key.enchantment", ""),
                configuration.getString("key.name", "Key"),
                configuration.getStringList("key.lore"),
                configuration.getBoolean("key.enabled")
        );
    }

    private RewardLocations parseEffects(ConfigurationSection configuration) {
        return new RewardLocations(
                configuration.getString("effect.onOpenEffects", ""),
                configuration.getString("effect.dormantEffects", ""),
                configuration.getString("effect.dormantRoulette", ""),
                configuration.getString("effect.onRouletteEnd", "")
        );
    }

    private CrateOpener parsePreview(ConfigurationSection configuration) {
        // Unlike the key section, preview defaults to enabled.
        return new CrateOpener(
                configuration.getBoolean("preview.enabled", true)
        );
    }

    private RewardCount parsePoints(ConfigurationSection configuration) {
        // point.cost defaults to 5.
        return new RewardCount(
                configuration.getInt("point.cost", 5)
        );
    }

    public GameSettings getSettings() {
        return settings;
    }

    public CrateKeyStore getKeyStore() {
        return keyStore;
    }

    public KeyBlockManager getKeyBlocks() {
        return keyBlocks;
    }

    public boolean isCreativeControl() {
        return creativeControl;
    }
}
