// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class ShapedRecipe {

    private final ItemStack result;
    private final HashMap<Character, Material> ingredients = new HashMap<>();
    private String[] shape;

    public ShapedRecipe(ItemStack result) { this.result = result; }

    public void shape(String... shape) { this.shape = shape; }

    public void setIngredient(char key, Material ingredient) { ingredients.put(key, ingredient); }

    /**
     * Bukkit's recipe has no such method; this matches a 9-cell grid cell by cell, without
     * shifting or mirroring.
     */
    public ItemStack craft(String[] grid) {
        for (int i = 0; i < 9; i++) {
            if (ingredients.get(shape[i / 3].charAt(i % 3)) != Material.getMaterial(grid[i])) return null;
        }
        ItemStack made = new ItemStack(result.getType(), result.getAmount());
        made.setItemMeta(result.getItemMeta());
        return made;
    }
}
