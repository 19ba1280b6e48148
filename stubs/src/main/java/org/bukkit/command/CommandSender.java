// Bukkit API stand-in. The console has every permission, a player none.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    default boolean hasPermission(String name) {
        return this instanceof ConsoleCommandSender;
    }

    default void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message);
    }
}
