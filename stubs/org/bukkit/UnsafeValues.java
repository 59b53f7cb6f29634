// Bukkit stand-in.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class UnsafeValues {

    /** A head's skin shows only in a game client. */
    public ItemStack modifyItemStack(ItemStack stack, String arguments) { return stack; }
}
