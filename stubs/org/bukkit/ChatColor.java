// Bukkit stand-in.
package org.bukkit;

public final class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Only lowercase codes match here; Bukkit also translates uppercase ones.
        return textToTranslate.replaceAll(altColorChar + "(?=[0-9a-fk-orx])", "\u00a7");
    }
}
