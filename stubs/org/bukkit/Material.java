// Bukkit stand-in.
package org.bukkit;

public enum Material {
    /**
     * Holds only these constants, so other Bukkit material names give null.
     */
    AIR, LEATHER, STICK, CHEST, PLAYER_HEAD, STONE, DIRT, SAND, COAL, DIAMOND, DIAMOND_SWORD;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }
}
