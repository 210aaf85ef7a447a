/*
 * Holds the plugin's event listeners. The constructor builds eight built-in listeners into a list
 * without registering them, and load registers every listed one with Bukkit's plugin manager.
 * registerListener adds one and registers it at once.
 */
package zenmebex;

import java.util.ArrayList;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class ListenerManager extends ModuleBase implements Manager {

    private ArrayList<Listener> listeners;

    public ListenerManager(ZenmeBex plugin) {
        super(plugin);
        // The list is created here, after the base constructor has already run initialize, which
        // does no work.
        listeners = new ArrayList<>();
        registerListeners();
    }

    @Override
    public boolean initialize() {
        return false;
    }

    @Override
    public void cleanup() {
        for (Listener listener : listeners) {
            // unregisterAll drops this listener from every event's handler list.
            HandlerList.unregisterAll(listener);
            listeners = null;
        }
    }

    public void registerListener(Listener listener) {
        addListener(listener);
        getPlugin().getServer().getPluginManager().registerEvents(listener, getPlugin());
    }

    private void registerListeners() {
        addListener(new CratePlaceListener(getPlugin()));
        addListener(new CrateSelectorListener(getPlugin()));
        addListener(new CrateInteractListener(getPlugin()));
        addListener(new CraftingBlockListener(getPlugin()));
        addListener(new PrizeMenuListener(getPlugin()));
        addListener(new CrateInventoryListener(getPlugin()));
        addListener(new CrateClickListener(getPlugin()));
        addListener(new CreativeListener(getPlugin()));
    }

    private void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * The built-in listeners receive events only after this has run.
     */
    public void load() {
        for (Listener listener : listeners) {
            getPlugin().getServer().getPluginManager().registerEvents(listener, getPlugin());
        }
    }

    public ArrayList<Listener> getListeners() {
        return listeners;
    }

    public void setListeners(ArrayList<Listener> listeners) {
        this.listeners = listeners;
    }
}
