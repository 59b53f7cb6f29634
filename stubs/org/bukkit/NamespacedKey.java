// Bukkit stand-in.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey {

    private final String name;

    /**
     * Keeps the name's case and checks nothing; Bukkit lowercases it and validates the key.
     */
    public NamespacedKey(JavaPlugin plugin, String key) { name = plugin.getName() + ":" + key; }

    @Override
    public String toString() { return name; }
}
