/*
 * Implements craftable backpack items as a Bukkit plugin, storing each backpack's contents as a
 * string in its persistent data. A backpack is created by getBackpack, then handed out by the
 * recipe registered in onEnable or by the backpack command. Right-clicking one parses that string
 * into a chest inventory titled Backpack. Closing that view writes the contents back into the
 * main-hand item with a new name and lore. While the view is open, clicks on backpack items are
 * blocked so the held item stays the one the close handler updates.
 */
package zalrodex.Backpacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Backpacks plugin
 */
public class Main extends JavaPlugin implements Listener {

    /**
     * @return Custom backpack ItemStack
     */
    private ItemStack getBackpack() {
        ItemStack skull = new ItemStack(Material.PLAYER_HEAD);
        // Bukkit's unsafe API merges this NBT text into the head, giving it a fixed skull owner id
        // and texture property so every backpack looks the same.
        skull = Bukkit.getUnsafe().modifyItemStack(skull, "{SkullOwner:{Id:[I;-1378723443,16860374,-1385993333,-1763905967],Properties:{textures:[{Value:\"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODM1MWU1MDU5ODk4MzhlMjcyODdlN2FmYmM3Zjk3ZTc5NmNhYjVmMzU5OGE3NjE2MGMxMzFjOTQwZDBjNSJ9fX0=\"}]}}}");

        ItemMeta meta = skull.getItemMeta();
        meta.setDisplayName(color("&dBackpack &7(0)"));
        PersistentDataContainer data = meta.getPersistentDataContainer();
        // The presence of the items key, not its value, is what every handler checks to recognise
        // a backpack; an empty string means no stored items.
        data.set(new NamespacedKey(this,"items"), PersistentDataType.STRING, "");
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_ENCHANTS);
        skull.setItemMeta(meta);

        return skull;
    }

    /**
     * Colours a string with the '&' char
     * @param text String to be coloured
     * @return Coloured string
     */
    private static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Makes a string title case
     * @param givenString String to be converted to title case
     * @return Title case string
     */
    public static String toTitleCase(String givenString) {
        // Splits on single spaces and capitalises the first character of each word, so "oak log"
        // becomes "Oak Log".
        String[] arr = givenString.split(" ");
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < arr.length; i++) {
            sb.append(Character.toUpperCase(arr[i].charAt(0)))
                    .append(arr[i].substring(1)).append(" ");
        }
        return sb.toString().trim();
    }

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        getConfig().options().copyDefaults();

        // Writes the bundled config.yml to the data folder only if none exists yet, so the
        // double-chest setting read later has a value.
        saveDefaultConfig();

        ShapedRecipe recipe = new ShapedRecipe(getBackpack());
        // Leather fills both side columns, sticks sit above and below the middle, and a chest is
        // in the centre.
        recipe.shape("LSL", "LCL", "LSL");
        recipe.setIngredient('L', Material.LEATHER);
        recipe.setIngredient('S', Material.STICK);
        recipe.setIngredient('C', Material.CHEST);

        getServer().addRecipe(recipe);
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (!cmd.getName().equalsIgnoreCase("backpack")) return false;

        if (args.length != 0 && args[0].equals("reload")) {
            // Returning false here makes Bukkit show the command usage rather than a custom denial
            // message.
            if (!sender.hasPermission("emortalbackpacks.reload")) return false;

            reloadConfig();
            sender.sendMessage("Reloaded ZalrodexBackpacks config");
            return true;
        }

        // Giving a backpack needs a player inventory, so any other sender is refused after the
        // reload branch has been checked.
        if (!(sender instanceof Player)) {
            sender.sendMessage("You can't give a backpack to a console... I wish!");
            return false;
        }

        Player p = (Player) sender;
        p.getInventory().addItem(getBackpack());
        p.sendMessage(color("&aDelivered your backpack!"));
        return true;
    }

    /**
     * When a player right-clicks with a backpack it opens a fake inventory
     * @param e PlayerInteractEvent
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        // item in main hand has no meta, so it can't be a backpack
        ItemStack backpack = e.getPlayer().getInventory().getItemInMainHand();
        if (backpack.getItemMeta() == null) return;

        PersistentDataContainer data = backpack.getItemMeta().getPersistentDataContainer();
        // Only right clicks open a backpack. Cancelling the event keeps the held head from being
        // placed or used.
        if(e.getAction() != Action.LEFT_CLICK_BLOCK && e.getAction() != Action.LEFT_CLICK_AIR && e.getAction() != Action.PHYSICAL && data.has(new NamespacedKey(this,"items"), PersistentDataType.STRING)) {
            e.setCancelled(true);
            if (backpack.getAmount() != 1) return; // a stack would share the saved contents

            // The size comes from the double-chest config value, 54 slots when true and 27
            // otherwise, and the title is what the close and click handlers match on.
            Inventory inv = getServer().createInventory(e.getPlayer(), getConfig().getBoolean("double-chest") ? 54 : 27, color("&dBackpack"));

            String[] items = data.get(new NamespacedKey(this, "items"), PersistentDataType.STRING).split(";");
            // An empty stored string splits into a single empty element, so a fresh or emptied
            // backpack opens with no parsing.
            if (items.length == 1) {
                e.getPlayer().openInventory(inv);
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.BLOCK_CHEST_OPEN, 0.5f, 0.5f);
                return;
            }

            // i is the slot cursor: each element either fills slot i or skips empty slots. For
            // example, ":2;STONE,3;DIRT;:22" places 3 stone in slot 2 and 1 dirt in slot 3, then
            // moves i to 26.
            int i = 0;

            for (String item : items) {
                String[] itemData = item.split(",");

                if (itemData[0].equals("")) { // empty slot
                    i++;
                } else if (itemData[0].startsWith(":")) { // multiple empty slot
                    i+=Integer.parseInt(itemData[0].substring(1));
                } else {
                    // The element is a Material name, optionally followed by a comma and the
                    // amount; without one, the amount is 1.
                    inv.setItem(i, new ItemStack(Material.getMaterial(itemData[0]), itemData.length == 2 ? Integer.parseInt(itemData[1]) : 1));
                    i++;
                }
            }

            e.getPlayer().openInventory(inv);
            e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.BLOCK_CHEST_OPEN, 0.5f, 0.5f);
        }
    }

    /**
     * When a player closes a backpack, it saves the contents, counts the number of items and adds a lore to the backpack
     * @param e InventoryCloseEvent
     */
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        // Only views opened by onPlayerInteract carry this exact coloured title, so other
        // inventories are ignored.
        if (!e.getView().getTitle().equals(color("&dBackpack"))) return;

        // The contents are saved into whatever is in the main hand, which onInvMove keeps from
        // being moved while the view is open.
        ItemStack backpack = e.getPlayer().getInventory().getItemInMainHand();
        if (backpack.getItemMeta() == null) return;

        ItemMeta meta = backpack.getItemMeta();
        PersistentDataContainer data = meta.getPersistentDataContainer();
        HashMap<Material, Integer> loreMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();

        int items = 0;
        int semis = 0;

        for (ItemStack item : e.getView().getTopInventory().getContents()) {
            // If every storage slot is empty, the loop stops at once and an empty string is
            // stored, which onPlayerInteract treats as no items.
            if (Arrays.stream(e.getView().getTopInventory().getStorageContents()).allMatch(Objects::isNull)) { // no items left
                break;

            } else if (item == null) {
                // Runs of empty slots are only counted here and are written as one ":count"
                // element when the next item appears.
                semis++;

            } else {
                if (semis != 0) {
                    sb.append(":").append(semis).append(";");
                    semis = 0;
                }

                // Amounts are summed per material for the lore, so two stacks of 32 dirt show as
                // one Dirt x64 line.
                loreMap.put(item.getType(), loreMap.getOrDefault(item.getType(), 0) + item.getAmount());

                sb.append(item.getType().name());
                if (item.getAmount() != 1) {
                    sb.append(",").append(item.getAmount());
                }
                sb.append(";");
                items++;
            }
        }

        // appends semis to sb if there are still some after a loop
        if (semis != 0) {
            // The trailing run gets no semicolon, so a split on ";" leaves no empty final element.
            sb.append(":").append(semis);
            semis = 0;
        }

        data.set(new NamespacedKey(this, "items"), PersistentDataType.STRING, sb.toString());
        // items counts occupied slots, not the total item amount, so two stacks of 32 dirt give
        // "(2)".
        meta.setDisplayName(color("&dBackpack &7(" + items + ")"));

        if (items != 0) {
            List<String> loreList = new ArrayList<>(loreMap.values().size());

            int i = 0;

            for (Map.Entry<Material, Integer> entry : loreMap.entrySet()) {
                // At most six material lines are shown; at the seventh entry a summary replaces
                // the rest, so eight materials give six lines plus "and 2 more items...". Order
                // follows the HashMap's iteration and is not fixed.
                if (i > 5) {
                    loreList.add(color("&8&oand " + (loreMap.values().size() - 6) + " more items..."));
                    break;
                }
                loreList.add(color("&7" + toTitleCase(entry.getKey().name().toLowerCase(Locale.ROOT).replaceAll("_", " ")) + " x" + entry.getValue()));
                i++;
            }

            meta.setLore(loreList);
        } else {
            // Clearing the lore removes the list left by an earlier save once the backpack is
            // emptied.
            meta.setLore(null);
        }

        // The meta is changed on a copy, so it must be set back on the stack for the saved
        // contents and name to reach the item.
        backpack.setItemMeta(meta);
        ((Player) e.getPlayer()).playSound(e.getPlayer().getLocation(), Sound.BLOCK_CHEST_CLOSE, 0.5f, 1.2f);
    }

    /**
     * Stops the player from moving a backpack while a backpack is open
     * @param e InventoryClickEvent
     */
    @EventHandler
    public void onInvMove(InventoryClickEvent e) {
        if (!e.getView().getTitle().equals(color("&dBackpack"))) return;

        ItemStack backpack = e.getCurrentItem();
        if (backpack == null || backpack.getItemMeta() == null) return;

        ItemMeta meta = backpack.getItemMeta();
        PersistentDataContainer data = meta.getPersistentDataContainer();
        // Any item carrying the items key counts as a backpack, including ones in the player's own
        // inventory shown below the backpack.
        if(!data.has(new NamespacedKey(this,"items"), PersistentDataType.STRING)) return;

        // Cancelling stops pick-up, swap and placement of the clicked backpack, so backpacks
        // cannot be put inside one another through this view.
        e.setCancelled(true);
    }
}
