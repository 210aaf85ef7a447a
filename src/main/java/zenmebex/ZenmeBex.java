/*
 * Plugin entry point: onEnable builds configs, locale, commands, listeners, crate manager,
 * autosave, update check and economy, then schedules a full reload one second later. Configs load
 * before the parts that read them, and a static instance lets other code reach the running plugin
 * through getInstance. cleanup disables each component, unregisters listeners, cancels tasks and
 * clears the component references. reloadAll rebuilds the configs and crate manager; reload also
 * rebuilds the locale.
 */
package zenmebex;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ZenmeBex extends JavaPlugin {
    /**
     * Set at the start of onEnable and cleared at the end of cleanup, so it is null while the
     * plugin is not enabled.
     */
    private static ZenmeBex instance;

    protected PluginManager pluginManager;
    private CommandHandler crateCommand;
    private CrateManager crateManager;
    private ListenerManager listenerManager;
    private EconomyHook economyManager;
    private ServerVersion serverVersion;
    private ConfigFile configFile;
    private ConfigFile crateFile;
    private ConfigFile storageFile;
    private ConfigFile blockFile;
    private LocaleManager locale;

    private boolean checkUpdates = false;
    private boolean started = false;

    @Override
    public void onEnable() {
        // Assigned first, so getInstance already returns this plugin while the components below
        // are built.
        instance = this;
        this.pluginManager = Bukkit.getPluginManager();
        this.serverVersion = new ServerVersion(this);
        //load configs first, dependents second
        loadConfigs();
        initLocale();
        registerCommands();
        registerListeners();
        initCrateManager();
        startAutoSave();
        checkForUpdates();
        initEconomy();
        // The delay is in seconds: 1 becomes 20 ticks, so a full reload runs on the main thread
        // about a second after enabling.
        scheduleReload(1);
    }

    @Override
    public void onDisable() {
        cleanup();
    }

    public void cleanup() {
        // Needs every component created by onEnable; each is disabled before its reference is
        // cleared below.
        serverVersion.disable();
        crateManager.disable();
        crateCommand.disable();
        listenerManager.disable();
        economyManager.disable();
        //unregister listeners
        HandlerList.unregisterAll(this);
        this.pluginManager = null;
        this.locale = null;
        this.economyManager = null;
        this.crateManager = null;
        this.crateCommand = null;
        this.listenerManager = null;
        // Cancels every task this plugin scheduled, including a still-pending delayed reload.
        Bukkit.getScheduler().cancelTasks(this);
        instance = null;
    }

    public void reload() {
        // Crates and configs are rebuilt before the locale.
        reloadAll();
        reloadLocale();
    }

    public void reloadAll() {
        // The old crate manager is cleaned up before the configs are replaced and a new manager is
        // built from them.
        crateManager.cleanup();
        loadConfigs();
        initCrateManager();
    }

    public void scheduleReload(int delay) {
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this,
                new Runnable() {
                    @Override
                    public void run() {
                        ZenmeBex.this.reloadAll();
                    }
                }, delay * 20L);
    }

    public void reloadLocale() {
        initLocale();
    }

    public boolean saveConfig(final ConfigFile file) {
        try {
            // copyDefaults(true) writes default values for missing keys into the saved file. Any
            // IOException is logged and reported as false instead of thrown.
            file.getConfig().options().copyDefaults(true);
            file.getConfig().save(file.getConfigFile());
            return true;
        } catch (IOException e1) {
            e1.printStackTrace();
            Messenger.severe("Unable to save " + file.getFileName());
            return false;
        }
    }

    public void saveAllConfigs() {
        saveConfig(configFile);
        saveConfig(crateFile);
        saveConfig(storageFile);
        saveConfig(blockFile);
    }

    private void loadConfigs() {
        this.configFile = new ConfigFile(this, "config");
        this.crateFile = new ConfigFile(this, "crate");
        this.storageFile = new ConfigFile(this, "storage");
        this.blockFile = new ConfigFile(this, "block");
        // Reads the debug and updater keys from the fresh config each time configs load.
        loadSettings();
    }

    private void loadSettings() {
        if (configFile == null) {
            return;
        }
        DebugUtil.setDebug(configFile.getConfig().getBoolean("debug"));
        checkUpdates = configFile.getConfig().getBoolean("updater");
    }

    private void registerCommands() {
        crateCommand = new CommandHandler(this);
        getCommand("crate").setExecutor(crateCommand);
        loadSettings();
    }

    private void registerListeners() {
        listenerManager = new ListenerManager(this);
        listenerManager.load();
    }

    private void initCrateManager() {
        this.crateManager = new CrateManager(this);
    }

    private void initLocale() {
        this.locale = new LocaleManager(this);
        // Default locale resources are extracted before loading; an IOException from loading is
        // logged and the new manager stays assigned.
        locale.extractDefaultResources();
        try {
            locale.loadLocale();
        } catch (IOException e1) {
            Messenger.severe(MessageConstants.LOCALE_ERROR_MESSAGE);
        }
    }

    private void startAutoSave() {
        try {
            // An IOException while starting autosave is ignored, so the plugin still enables
            // without it.
            new AutoSaveThread(this).start();
        } catch (IOException e1) {
        }
    }

    private void initEconomy() {
        this.economyManager = new EconomyHook(this);
        // Without the economy hook the plugin keeps running, with economy features off.
        if (!economyManager.isHooked()) {
            Messenger.severe(String
                    .format("[%s] - Economy features disabled due to no Vault dependency found!",
                            getDescription().getName()));
        }
    }

    private void checkForUpdates() {
        // checkUpdates comes from the updater key, which loadSettings has already read by the time
        // onEnable gets here.
        if (checkUpdates) {
            SpigotUpdater updater = new SpigotUpdater(this, 83475, this.getFile(),
                    SpigotUpdater.UpdaterMode.NO_DOWNLOAD, true);
            if (updater.getUpdateResult() == SpigotUpdater.UpdateResult.UPDATE_AVAILABLE) {
                Messenger.info("Please check Spigotmc.org to get the latest ZenmeBex Version.");
            }
        }
    }

    public String translate(String s) {
        // Delegates to the current locale bundle; while locale is null, before enabling or after
        // cleanup, this throws NullPointerException.
        return getMessages().translate(s);
    }

    @Override
    public File getFile() {
        return super.getFile();
    }

    public static ZenmeBex getInstance() {
        return instance;
    }

    public CommandHandler getCrateCommand() {
        return crateCommand;
    }

    public CrateManager getCrateManager() {
        return crateManager;
    }

    public ListenerManager getListenerManager() {
        return listenerManager;
    }

    public ConfigFile getConfigFile() {
        return configFile;
    }

    public ConfigFile getCrateFile() {
        return crateFile;
    }

    public ConfigFile getStorageFile() {
        return storageFile;
    }

    public ConfigFile getBlockFile() {
        return blockFile;
    }

    public LocaleManager getLocale() {
        return locale;
    }

    public MessageBundle getMessages() {
        return locale.getBundle();
    }

    public EconomyHook getEconomyManager() {
        return economyManager;
    }

    @Override
    public String toString() {
        // Gives "N" plus the name, a newline, then "H" plus the hash code. For example:
        // "NZenmeBex\nH12345".
        return new StringBuilder().append("N").append(getName()).append("\n").append("H").append(hashCode()).toString();
    }
}
