/*
 * Reads the server implementation's package name at initialize and logs it. It keeps the last
 * dot-separated segment as the version suffix until cleanup.
 */
package zenmebex;

import org.bukkit.Server;

public class ServerVersion extends ModuleBase implements Manager {

    private String versionSuffix;

    public ServerVersion(ZenmeBex plugin) {
        super(plugin);
    }

    public String detectVersion(Server server) {
        String packageName = server.getClass().getPackage().getName();
        Messenger.info(packageName);
        // Keeps everything after the last '.'. For example, "a.b.c" gives "c".
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    @Override
    public boolean initialize() {
        versionSuffix = detectVersion(plugin.getServer());
        return true;
    }

    @Override
    public void cleanup() {
        versionSuffix = null;
    }
}
