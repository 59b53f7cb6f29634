// Minecraft server stand-in: main loads the plugin and reads a console.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final ArrayList<ShapedRecipe> recipes = new ArrayList<>();

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Ignores the holder; Bukkit's inventory would report it.
     */
    public Inventory createInventory(Player holder, int size, String title) { return new Inventory(size, title); }

    public void addRecipe(ShapedRecipe recipe) { recipes.add(recipe); }

    /**
     * Bukkit's Server is an interface with no main; this one enables plugin.yml's main class, then
     * runs each console line as Steve's command, craft, interaction, click, close or look,
     * printing results to standard output.
     */
    public static void main(String[] args) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        Server server = new Server();
        plugin.init(server, name, new File(args.length > 0 ? args[0] : "plugins", name));
        plugin.onEnable();

        Player steve = new Player("Steve");
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().replaceFirst("^/", "/ ").split(" +");
            InventoryView view = steve.getOpenInventory();
            int size = view.getTopInventory().getSize();
            switch (words[0]) {
                case "/":
                case "console":
                    CommandSender sender = words[0].equals("/") ? steve : new CommandSender("CONSOLE");
                    Map<?, ?> command = (Map<?, ?>) ((Map<?, ?>) description.get("commands")).get(words[1]);
                    if (command == null) {
                        sender.sendMessage("Unknown command");
                    } else if (!plugin.onCommand(sender, new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length))) {
                        sender.sendMessage(((String) command.get("usage")).replace("<command>", words[1]));
                    }
                    break;
                case "craft":
                    for (ShapedRecipe recipe : server.recipes) {
                        ItemStack made = recipe.craft(Arrays.copyOfRange(words, 1, 10));
                        if (made != null) steve.getInventory().addItem(made);
                    }
                    break;
                case "use":
                case "hit":
                case "step":
                    server.pluginManager.callEvent(new PlayerInteractEvent(steve, words[0].equals("use") ? Action.RIGHT_CLICK_AIR : words[0].equals("hit") ? Action.LEFT_CLICK_AIR : Action.PHYSICAL));
                    break;
                case "click":
                    int slot = Integer.parseInt(words[1]);
                    // Slots past the top inventory fall through to Steve's 36 slots, so with a
                    // 27-slot top, click 27 is player slot 0.
                    Inventory inventory = slot < size ? view.getTopInventory() : steve.getInventory();
                    slot -= slot < size ? 0 : size;
                    InventoryClickEvent click = new InventoryClickEvent(view, inventory.getItem(slot));
                    server.pluginManager.callEvent(click);
                    if (click.isCancelled()) {
                        System.out.println("Cancelled");
                    } else {
                        inventory.setItem(slot, words.length > 3 ? new ItemStack(Material.getMaterial(words[2]), Integer.parseInt(words[3])) : null);
                    }
                    break;
                case "close":
                    server.pluginManager.callEvent(new InventoryCloseEvent(steve, view));
                    steve.closeInventory();
                    break;
                case "look":
                    for (int i = 0; i < size + 36; i++) {
                        ItemStack item = i < size ? view.getTopInventory().getItem(i) : steve.getInventory().getItem(i - size);
                        if (item != null) System.out.println(i + " " + item.getType() + " x" + item.getAmount() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
                    }
            }
        }
    }
}
