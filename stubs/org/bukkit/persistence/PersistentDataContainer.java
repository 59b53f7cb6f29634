// Bukkit stand-in.
package org.bukkit.persistence;

import java.util.HashMap;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {

    private final HashMap<String, String> values = new HashMap<>();

    /**
     * Ignores the type and stores only strings, unlike Bukkit's typed container.
     */
    public void set(NamespacedKey key, PersistentDataType type, String value) { values.put(key.toString(), value); }

    public boolean has(NamespacedKey key, PersistentDataType type) { return values.containsKey(key.toString()); }

    public String get(NamespacedKey key, PersistentDataType type) { return values.get(key.toString()); }

    public PersistentDataContainer copy() {
        PersistentDataContainer copy = new PersistentDataContainer();
        copy.values.putAll(values);
        return copy;
    }
}
