package zenmebex;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Does its work in the constructor: asks the update site for the resource's newest version and
 * compares it with plugin.yml's, then downloads the newest jar into the server's update folder,
 * where the server takes it at its next start. The site is the "update-site" setting;
 * NO_DOWNLOAD only checks, and NO_VERSION_CHECK downloads without checking.
 */
public class SpigotUpdater {

    public enum UpdaterMode {
        NO_DOWNLOAD, NO_VERSION_CHECK
    }

    public enum UpdateResult {
        NO_UPDATE, UPDATE_AVAILABLE, SUCCESS, FAILED
    }

    /**
     * The site answers a version request with JSON, of which only the "name" is read.
     */
    private static final Pattern VERSION_NAME = Pattern.compile("\"name\"\\s*:\\s*\"([^\"]*)\"");

    private final ZenmeBex plugin;
    private final String resourceUrl;
    private final boolean logger;
    private UpdateResult result;

    public SpigotUpdater(ZenmeBex plugin, int resourceId, File file, UpdaterMode mode, boolean logger) {
        this.plugin = plugin;
        this.resourceUrl = plugin.getConfigFile().getConfig().getString("update-site") + "/resources/" + resourceId;
        this.logger = logger;
        try {
            if (mode != UpdaterMode.NO_VERSION_CHECK) checkVersion();
            if (mode != UpdaterMode.NO_DOWNLOAD && result != UpdateResult.NO_UPDATE) download(file);
        } catch (IOException e) {
            result = UpdateResult.FAILED;
            if (logger) Messenger.warn("Update check failed: " + e);
        }
    }

    private void checkVersion() throws IOException {
        String answer;
        try (InputStream in = open("/versions/latest")) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher matcher = VERSION_NAME.matcher(answer);
        if (!matcher.find()) throw new IOException("No version in the answer: " + answer);
        String current = plugin.getDescription().getVersion();
        result = isNewer(matcher.group(1), current) ? UpdateResult.UPDATE_AVAILABLE : UpdateResult.NO_UPDATE;
        log(result == UpdateResult.UPDATE_AVAILABLE ? "Version " + matcher.group(1) + " is out; this is " + current + "." : "No update: " + current + " is the newest.");
    }

    private void download(File file) throws IOException {
        File target = new File(plugin.getServer().getUpdateFolderFile(), file.getName());
        target.getParentFile().mkdirs();
        try (InputStream in = open("/download")) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        result = UpdateResult.SUCCESS;
        log("Downloaded the update to " + target.getPath() + "; it takes effect at the next start.");
    }

    private InputStream open(String path) throws IOException {
        URLConnection connection = new URL(resourceUrl + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        return connection.getInputStream();
    }

    /**
     * Compares the numbers in the two versions from the left, so "1.10" is newer than "1.9" and
     * "1.2" is the same as "1.2.0".
     */
    private static boolean isNewer(String latest, String current) {
        String[] a = latest.replaceAll("^\\D+", "").split("\\D+");
        String[] b = current.replaceAll("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private void log(String message) {
        if (logger) Messenger.info(message);
    }

    public UpdateResult getUpdateResult() {
        return result;
    }
}
