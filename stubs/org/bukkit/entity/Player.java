// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView view;

    public Player(String name) { super(name); closeInventory(); }

    /**
     * Denies every permission, whereas Bukkit checks the player's permissions and op status.
     */
    @Override
    public boolean hasPermission(String name) { return false; }

    public PlayerInventory getInventory() { return inventory; }

    public Location getLocation() { return new Location(); }

    public void openInventory(Inventory inventory) { view = new InventoryView(inventory); }

    public InventoryView getOpenInventory() { return view; }

    public void closeInventory() { view = new InventoryView(new Inventory(0, "Crafting")); }

    public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }
}
