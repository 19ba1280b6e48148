// Bukkit API stand-in. Settings are nested maps; a missing key falls back to the defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private boolean copyDefaults;

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public List<String> getStringList(String path) {
        // Returns the stored list unchanged, unlike Bukkit, which turns number and boolean items
        // into strings.
        return get(path) instanceof List list ? list : List.of();
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return loadConfiguration(new StringReader(Files.readString(file.toPath())));
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        config.values = Objects.requireNonNullElse(new Yaml().load(reader), config.values);
        return config;
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean value) {
        copyDefaults = value;
    }

    public void save(File file) throws IOException {
        // Merges defaults only at the top level and dumps in SnakeYAML's flow style, unlike
        // Bukkit, which copies nested defaults and writes block style.
        Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults.values : Map.of());
        out.putAll(values);
        Files.writeString(file.toPath(), new Yaml().dump(out));
    }
}
