// Stand-in for org.bukkit.plugin.PluginDescriptionFile of the Bukkit API: what a plug-in's
// plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Object> commands;
    private final Map<String, Object> permissions;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = new Yaml().load(stream);
        // A missing key becomes the text "null"; Bukkit throws InvalidDescriptionException when
        // name, version or main is absent.
        this.name = String.valueOf(map.get("name"));
        this.version = String.valueOf(map.get("version"));
        this.main = String.valueOf(map.get("main"));
        this.commands = (Map<String, Object>) map.getOrDefault("commands", Collections.emptyMap());
        this.permissions = (Map<String, Object>) map.getOrDefault("permissions", Collections.emptyMap());
    }

    public PluginDescriptionFile(String name, String version, String main) {
        this.name = name;
        this.version = version;
        this.main = main;
        this.commands = Collections.emptyMap();
        this.permissions = Collections.emptyMap();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public Map<String, Object> getCommands() {
        return commands;
    }

    /** Each permission's node mapped to its settings, such as "default". */
    public Map<String, Object> getPermissions() {
        // Bukkit returns a list of Permission objects, not this raw map.
        return permissions;
    }
}
