package zenmebex;

import java.io.IOException;

/**
 * Saves every config once an interval while the plugin is enabled. It ends at the first wake-up
 * after the plugin is disabled, and being a daemon it never holds the server up.
 */
public class AutoSaveThread extends Thread {

    /**
     * Ten seconds between saves.
     */
    private static final long INTERVAL = 10000L;

    private final ZenmeBex plugin;

    public AutoSaveThread(ZenmeBex plugin) throws IOException {
        super(plugin.getName() + " AutoSave");
        setDaemon(true);
        this.plugin = plugin;
    }

    @Override
    public void run() {
        try {
            while (true) {
                sleep(INTERVAL);
                if (!plugin.isEnabled()) return;
                plugin.saveAllConfigs();
            }
        } catch (InterruptedException e) {
        }
    }
}
