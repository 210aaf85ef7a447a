// Stand-in for org.bukkit.configuration.ConfigurationSection of the Bukkit API: a section of
// values by dotted path. As in Bukkit, a getter without a default falls back to the root's
// defaults, one with a default returns that default, and with copyDefaults on the defaults' keys
// count as this section's.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();
    private final ConfigurationSection root;
    private final String name;
    private final String fullPath;
    protected ConfigurationSection defaults;
    protected boolean copyDefaults;

    /** A root section. */
    protected ConfigurationSection() {
        this.root = this;
        this.name = "";
        this.fullPath = "";
    }

    private ConfigurationSection(ConfigurationSection parent, String name) {
        this.root = parent.root;
        this.name = name;
        this.fullPath = parent.fullPath.isEmpty() ? name : parent.fullPath + "." + name;
    }

    public String getName() {
        return name;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        ConfigurationSection defaultSection = getDefaultSection();
        if (root.copyDefaults && defaultSection != null) keys.addAll(defaultSection.getKeys(deep));
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof ConfigurationSection) {
                for (String key : ((ConfigurationSection) entry.getValue()).getKeys(true)) keys.add(entry.getKey() + "." + key);
            }
        }
        return keys;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public Object get(String path) {
        return get(path, getDefault(path));
    }

    /**
     * An empty path gives def here, unlike Bukkit, where it gives the section itself.
     */
    public Object get(String path, Object def) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            Object value = map.get(path);
            return value == null ? def : value;
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1), def) : def;
    }

    /** A null value removes the path; sections on the way are made as needed. */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
            if (child == null) child = createSection(path.substring(0, dot));
            child.set(path.substring(dot + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else {
            map.put(path, value);
        }
    }

    public ConfigurationSection createSection(String path) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
            if (child == null) child = createSection(path.substring(0, dot));
            return child.createSection(path.substring(dot + 1));
        }
        ConfigurationSection section = new ConfigurationSection(this, path);
        map.put(path, section);
        return section;
    }

    /** A section that only the defaults hold is made here, empty, as in Bukkit. */
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path, null);
        if (value instanceof ConfigurationSection) return (ConfigurationSection) value;
        return value == null && getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
    }

    public String getString(String path) {
        Object def = getDefault(path);
        return getString(path, def == null ? null : def.toString());
    }

    public String getString(String path, String def) {
        Object value = get(path, def);
        return value == null ? def : value.toString();
    }

    public int getInt(String path) {
        Object def = getDefault(path);
        return getInt(path, def instanceof Number ? ((Number) def).intValue() : 0);
    }

    public int getInt(String path, int def) {
        Object value = get(path, def);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public double getDouble(String path, double def) {
        Object value = get(path, def);
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }

    public boolean getBoolean(String path) {
        Object def = getDefault(path);
        return getBoolean(path, def instanceof Boolean && (Boolean) def);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path, def);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    /** The path's list with every string, number and boolean as a string; empty when absent. */
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        Object value = get(path);
        if (!(value instanceof List)) return result;
        for (Object item : (List<?>) value) {
            // A Character item is dropped here, while Bukkit keeps it as a string.
            if (item instanceof String || item instanceof Number || item instanceof Boolean) result.add(String.valueOf(item));
        }
        return result;
    }

    protected Object getDefault(String path) {
        ConfigurationSection rootDefaults = root.defaults;
        return rootDefaults == null ? null : rootDefaults.get(fullPath.isEmpty() ? path : fullPath + "." + path);
    }

    private ConfigurationSection getDefaultSection() {
        if (root.defaults == null) return null;
        return fullPath.isEmpty() ? root.defaults : root.defaults.getConfigurationSection(fullPath);
    }
}
