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
        // Keeps everything from the first '.', including the dot. For example, "a.b.c" gives
        // ".b.c".
        return packageName.substring(packageName.indexOf('.'));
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
