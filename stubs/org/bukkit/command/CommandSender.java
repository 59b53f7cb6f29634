// Bukkit stand-in.
package org.bukkit.command;

public class CommandSender {

    private final String name;

    public CommandSender(String name) { this.name = name; }

    /**
     * Prints the bracketed sender name and message to standard output instead of delivering chat.
     */
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public boolean hasPermission(String name) { return true; }
}
