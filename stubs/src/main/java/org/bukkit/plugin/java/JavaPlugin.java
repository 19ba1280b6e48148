// Bukkit API stand-in: a plugin reads its plugin.yml as it is made.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, Object> description = new Yaml().load(getResource("plugin.yml"));
    private final Map<String, Command> commands = new HashMap<>();

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        return Logger.getLogger((String) description.get("name"));
    }

    public File getDataFolder() {
        return new File("plugins", (String) description.get("name"));
    }

    public Command getCommand(String name) {
        boolean declared = ((Map<?, ?>) description.get("commands")).containsKey(name);
        return declared ? commands.computeIfAbsent(name, key -> new Command()) : null;
    }

    public InputStream getResource(String path) {
        return getClass().getClassLoader().getResourceAsStream(path);
    }

    public void saveResource(String path, boolean replace) {
        try {
            getDataFolder().mkdirs();
            // Ignores replace: an existing file makes Files.copy throw, wrapped as
            // UncheckedIOException, whereas Bukkit logs a warning and keeps the file.
            Files.copy(getResource(path), new File(getDataFolder(), path).toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
