/*
 * Stores the plugin, then enable runs the subclass initialize inside this constructor, before
 * subclass constructor bodies and field initializers run. disable runs cleanup, then clears
 * plugin.
 */
package zenmebex;

public abstract class ModuleBase implements Manager, Toggleable {

    protected ZenmeBex plugin;

    public ModuleBase(ZenmeBex plugin) {
        this.plugin = plugin;
        enable();
    }

    @Override
    public void enable() {
        initialize();
    }

    public void disable() {
        cleanup();
        plugin = null;
    }

    @Override
    public abstract boolean initialize();

    @Override
    public abstract void cleanup();

    protected ZenmeBex getPlugin() {
        return plugin;
    }
}
