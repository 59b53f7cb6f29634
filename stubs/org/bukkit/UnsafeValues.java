// Bukkit stand-in.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class UnsafeValues {

    /** Skins show only in a game client. */
    public ItemStack modifyItemStack(ItemStack stack, String arguments) { return stack; }
}
