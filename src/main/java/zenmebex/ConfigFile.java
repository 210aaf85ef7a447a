/*
 * Wraps one YAML file in the plugin's data folder. The constructor copies the bundled resource of
 * the same name there if the file does not yet exist. The parsed configuration is loaded lazily on
 * the first getConfig call. set writes a value and saves it straight back to disk.
 */
package zenmebex;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigFile
{
  private final String fileName;
  private final JavaPlugin plugin;
  private File configFile;
  private FileConfiguration config;

  public ConfigFile(JavaPlugin plugin, String name)
  {
    this.plugin = plugin;
    // For a name of "crates", the file read and written is "crates.yml".
    this.fileName = (name + ".yml");
    this.configFile = new File(plugin.getDataFolder(), this.fileName);
    saveDefaultConfig();
  }

  /**
   * The file on disk is read first, then the bundled copy in the jar is attached as defaults, so
   * keys absent from disk can still come from the jar.
   */
  private void reloadConfig() {
    this.config = YamlConfiguration.loadConfiguration(this.configFile);

    
    InputStream defConfigFileStream = plugin.getResource(this.fileName);
    
    if (defConfigFileStream != null) {
      YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigFileStream);
      this.config.setDefaults(defConfig);
    }
  }

  /**
   * This writes to and saves this file.
   */
  public void set(String key, Object value) {
    getConfig().set(key, value);
    saveConfig();
  }

  public FileConfiguration getConfig() {
    if (this.config == null) {
      reloadConfig();
    }
    return this.config;
  }

  public String getFileName() {
    return this.fileName;
  }

  public File getConfigFile() {
    return this.configFile;
  }

  /**
   * Unlike getConfig this never loads, so it returns null until something has called getConfig.
   */
  public FileConfiguration getLoadedConfig() {
    return this.config;
  }

  /**
   * Passing false to saveResource keeps any existing file from being overwritten.
   */
  public void saveDefaultConfig() {
    if (!this.configFile.exists())
      this.plugin.saveResource(this.fileName, false);
  }

  /**
   * Returns null when the key is not present.
   */
  public Object getValue(String configKey)
  {
    if (getConfig().contains(configKey)) {
      return getConfig().get(configKey);
    }

    return null;
  }

  /**
   * Saving does nothing until the configuration has been loaded. On failure the error is logged
   * and not rethrown. The header is set to an empty string before each write.
   */
  public void saveConfig() {
    if ((this.config == null) || (this.configFile == null)) {
      return;
    }
    try {
      this.config.options().header("");
      this.config.save(this.configFile);
    } catch (IOException ex) {
      Messenger.severe("Unable to save " + this.fileName);
    }
  }
}
