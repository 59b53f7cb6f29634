// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final InventoryView view;
    private final ItemStack currentItem;
    private boolean cancelled;

    /**
     * Carries no slot, click type or clicker, all of which Bukkit's event reports.
     */
    public InventoryClickEvent(InventoryView view, ItemStack currentItem) { this.view = view; this.currentItem = currentItem; }

    public InventoryView getView() { return view; }

    public ItemStack getCurrentItem() { return currentItem; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
