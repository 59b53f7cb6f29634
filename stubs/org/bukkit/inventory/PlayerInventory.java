// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    public PlayerInventory() { super(36, "Inventory"); }

    /**
     * Always reads slot 0, whereas Bukkit uses the selected hotbar slot.
     */
    public ItemStack getItemInMainHand() { return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0); }
}
