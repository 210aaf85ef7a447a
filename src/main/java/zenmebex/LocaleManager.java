/*
 * Manages locale message files. extractDefaultResources copies every .properties entry from the
 * plugin's code source into the data folder through saveResource, then moves those files into
 * lang/. loadLocale reads lang/l_<locale>.properties as UTF-8 and stores it as the current
 * MessageBundle. The locale comes from the config key "locale", which defaults to "en". Extraction
 * has to run before loading, or the FileInputStream throws because the file does not exist.
 */
package zenmebex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.PropertyResourceBundle;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LocaleManager {
    protected ZenmeBex plugin;
    private File langFolder;
    private File dataFolder;
    private MessageBundle bundle;

    public LocaleManager(ZenmeBex plugin) {
        this.plugin = plugin;
        langFolder = new File(plugin.getDataFolder() + "/lang/");
        dataFolder = plugin.getDataFolder();
    }

    /**
     * With locale "de" this reads lang/l_de.properties; a read error is printed and leaves any
     * earlier bundle in place.
     */
    public void loadLocale() throws IOException {
        JarFile file = new JarFile(ZenmeBex.getInstance().getFile());
        file.close();
        String localeName = getLocaleName();
        String path = langFolder + File.separator + "l_" + localeName + ".properties";
        PropertyResourceBundle bundle = null;
        InputStream fileStream = new FileInputStream(new File(path));
        if (fileStream != null) {
            try {
                bundle = new PropertyResourceBundle(new InputStreamReader(fileStream, "UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                fileStream.close();
            }
        }
        if (bundle != null) {
            setBundle(new MessageBundle(bundle));
        }
    }

    /**
     * Entries already present in lang/ are skipped, and saveResource runs with overwrite false, so
     * a file the user edited is kept.
     */
    public void extractDefaultResources() {
        URL res = ZenmeBex.class.getProtectionDomain().getCodeSource().getLocation();
        try (ZipInputStream zip = new ZipInputStream(res.openStream())) {
            while (true) {
                ZipEntry e = zip.getNextEntry();
                if (e == null)
                    break;
                String name = e.getName();
                if (name.endsWith("properties") && !resourceExists(name)) {
                    plugin.saveResource(name, false);
                }
            }
            moveLocaleFiles();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the full entry name against plain file names in lang/, creating that folder first
     * if needed.
     */
    private boolean resourceExists(String name) {
        File[] resources = getLangFolder().listFiles();
        for (File r : resources) {
            if (r.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each .properties file at the data folder root is copied into lang/, replacing any file of
     * the same name there, and then deleted; if the copy fails, the original stays.
     */
    private void moveLocaleFiles() {
        for (File f : dataFolder.listFiles()) {
            if (f.getName().endsWith("properties")) {
                try {
                    File newLoc = new File(getLangFolder() + File.separator + f.getName());
                    copyFile(f, newLoc);
                    f.delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("resource")
    private void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    public boolean createLangFolder() {
        // mkdir creates only the last folder level and returns false if the folder exists or
        // cannot be made.
        return langFolder.mkdir();
    }

    public File getLangFolder() {
        if (!langFolder.isDirectory()) {
            createLangFolder();
        }
        return langFolder;
    }

    public String getLocaleName() {
        return plugin.getConfigFile().getConfig().getString("locale", "en");
    }

    /**
     * Stays null until loadLocale has read a bundle.
     */
    public MessageBundle getBundle() {
        return bundle;
    }

    public void setBundle(MessageBundle bundle) {
        this.bundle = bundle;
    }
}
