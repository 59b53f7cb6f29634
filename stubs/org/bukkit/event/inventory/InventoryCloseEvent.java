// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent {

    private final Player player;
    private final InventoryView view;

    public InventoryCloseEvent(Player player, InventoryView view) { this.player = player; this.view = view; }

    /**
     * Bukkit's event returns a HumanEntity here.
     */
    public Player getPlayer() { return player; }

    public InventoryView getView() { return view; }
}
