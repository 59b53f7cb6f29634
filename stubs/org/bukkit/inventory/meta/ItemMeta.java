// Bukkit stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {

    private String displayName;
    private List<String> lore;
    private PersistentDataContainer data = new PersistentDataContainer();

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    public List<String> getLore() { return lore; }

    public void setLore(List<String> lore) { this.lore = lore; }

    /** Flags only change a client's tooltip. */
    public void addItemFlags(ItemFlag... flags) { }

    public PersistentDataContainer getPersistentDataContainer() { return data; }

    /**
     * The copy shares the lore list, whereas Bukkit's clone copies it.
     */
    public ItemMeta copy() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        copy.data = data.copy();
        return copy;
    }
}
