// Bukkit stand-in.
package org.bukkit;

public final class Bukkit {

    public static UnsafeValues getUnsafe() { return new UnsafeValues(); }
}
