/*
 * Runs Server.main end to end: each test feeds console lines through a replaced System.in,
 * captures output through a replaced System.out, and checks the chat, sound, cancel and item
 * lines. The plugin is enabled before any input is read, and the stream rewrites config.yml before
 * handing out each byte, so the file says double-chest only after enabling.
 */
package zalrodex.Backpacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs the server on the lines; config.yml asks for double chests once the plugin is on. */
    private String run(String lines) throws Exception {
        InputStream in = new ByteArrayInputStream(lines.getBytes());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new InputStream() {
            @Override
            public int read() throws IOException {
                Files.write(folder.getRoot().toPath().resolve("ZalrodexBackpacks/config.yml"), "double-chest: true".getBytes());
                return in.read();
            }
        });
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // The temporary root becomes the plugins folder, so every test starts from an empty data
        // folder.
        Server.main(new String[] {folder.getRoot().getPath()});
        return out.toString("UTF-8");
    }

    @Test
    public void commandAndRecipeGiveABackpack() throws Exception {
        // With the view closed, the top has no slots, so look numbers Steve's own slots from 0;
        // each matching craft adds a head to the next empty slot.
        assertEquals("[Steve] §aDelivered your backpack!\n[CONSOLE] You can't give a backpack to a console... I wish!\n[CONSOLE] /backpack "
                + "[reload]\n0 PLAYER_HEAD x1 §dBackpack §7(0) null\n1 PLAYER_HEAD x1 §dBackpack §7(0) null\n", run("use\n/backpack\nconsole backpack\n"
                + "craft LEATHER STICK LEATHER LEATHER CHEST LEATHER LEATHER STICK LEATHER\ncraft AIR AIR AIR AIR CHEST AIR AIR AIR AIR\nlook"));
    }

    @Test
    public void reloadNeedsThePermission() throws Exception {
        // Steve lacks the permission and gets the usage line; after the console reload, a 54-slot
        // top makes click 54 Steve's slot 0, which holds the backpack, and that click is
        // cancelled.
        assertEquals("[Steve] /backpack [reload]\n[CONSOLE] Reloaded ZalrodexBackpacks config\n[Steve] §aDelivered your backpack!\n"
                + "[Steve] sound BLOCK_CHEST_OPEN\nCancelled\n", run("/backpack reload\nconsole backpack reload\n/backpack\nuse\nclick 54"));
    }

    @Test
    public void closingStoresTheContents() throws Exception {
        String out = run("/backpack\nuse\nclick 0 STONE 1\nclick 3 DIRT 5\nclick 5 DIAMOND_SWORD 1\nclick 6 DIAMOND_SWORD 2\nclick 7 SAND 1\n"
                + "click 8 COAL 1\nclick 9 DIAMOND 1\nclick 10 STICK 1\nclick 11 CHEST 1\nclose\nlook\nuse\nlook\nclick 10\nclick 11\nclose\nlook");
        // Nine stacks give (9); the two sword stacks merge, so eight names remain: six shown and
        // two summarised.
        assertTrue(out.matches("(?s).*§7\\(9\\) \\[(§7[^,]+, ){6}§8§oand 2 more items\\.\\.\\.]\n.*"));
        // After reopening, look lists the stored stacks at their old slots; clearing slots 10 and
        // 11 leaves seven.
        assertTrue(out.contains("\n3 DIRT x5 null null\n5 DIAMOND_SWORD x1 null null\n6 DIAMOND_SWORD x2")
                && out.contains("§7(7) [") && out.contains("§7Diamond Sword x3"));
    }

    @Test
    public void onlyARightClickWithABackpackOpensItAndItStays() throws Exception {
        // hit and step send left-click and physical actions, which play no sound; only use opens
        // the backpack.
        assertEquals("[Steve] §aDelivered your backpack!\n[Steve] sound BLOCK_CHEST_OPEN\nCancelled\n[Steve] sound BLOCK_CHEST_CLOSE\n",
                run("/backpack\nhit\nstep\nuse\nclick 28 STONE 1\nclick 28\nclick 27\nclose"));
    }
}
