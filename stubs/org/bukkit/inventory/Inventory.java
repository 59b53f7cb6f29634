// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) { items = new ItemStack[size]; this.title = title; }

    public int getSize() { return items.length; }

    public String getTitle() { return title; }

    public ItemStack getItem(int index) { return items[index]; }

    public void setItem(int index, ItemStack item) { items[index] = item; }

    public ItemStack[] getContents() { return items; }

    public ItemStack[] getStorageContents() { return items; }

    /**
     * Merges no stacks and reports no leftovers, unlike Bukkit; the item goes into the first empty
     * slot or is lost when none is left.
     */
    public void addItem(ItemStack item) {
        int empty = Arrays.asList(items).indexOf(null);
        if (empty >= 0) items[empty] = item;
    }
}
