/*
 * Drives the /crate subcommands by typing lines at the server console, as the console itself or as
 * a named player. It then checks the player's last message, the console log and the plugin's
 * storage files. Each test calls start first, and a test fails afterwards if any exception trace
 * reached the log.
 */
package zenmebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class CommandsIT extends ServerTest {

    /**
     * The first two lines of the help text; any message starting with them counts as one help
     * screen, whichever alias produced it.
     */
    private static final String HELP = "[ZenmeBex] Crates:\n/crate list";

    @Test
    void helpVersionAndTheCommandList() throws Exception {
        start();
        // A bare crate, help and ? each show the help, hence three matches, while version adds the
        // credit line checked next.
        lines("join Alice", "as Alice crate", "as Alice crate help", "as Alice crate ?", "as Alice crate version");
        assertEquals(3, messages("Alice").stream().filter(m -> m.startsWith(HELP)).count());
        assertTrue(said("Alice").contains("created by SampleDev(Player1234). Enjoy!"));
        lines("as Alice crate commands");
        // Without cr.command the command list is refused; granting that node makes the same line
        // show it.
        assertEquals("[ZenmeBex] You don't have permission to do that.", said("Alice"));
        lines("perm Alice cr.command", "as Alice crate commands");
        assertTrue(said("Alice").contains("/crate give <player> <cratename> <amount> - Gives a player a crate.\n"));
        assertTrue(said("Alice").contains("/crate info <cratename> - Get information on a crate."));
    }

    @Test
    void routingRefusesUnknownUnpermittedShortAndPlayerOnlyLines() throws Exception {
        start();
        lines("join Alice", "as Alice crate nothing");
        assertEquals("[ZenmeBex] Unknown command. /crate help lists them.", said("Alice"));
        lines("as Alice crate give Alice gift 1");
        assertEquals("[ZenmeBex] You don't have permission to do that.", said("Alice"));
        // Permission is checked before the argument count, so only once cr.give is granted does
        // the missing amount surface as the usage message.
        lines("perm Alice cr.give", "as Alice crate give Alice gift");
        assertEquals("[ZenmeBex] Not enough arguments. Usage:\n/crate give <player> <cratename> <amount>", said("Alice"));
        lines("perm Alice cr.giveall", "as Alice crate giveall gift 2");
        assertEquals("[ZenmeBex] You received Gift Crate.", said("Alice"));
        // Both lines run as the console, and each subcommand that needs a player logs the same
        // refusal, so it appears twice.
        lines("crate menu", "crate set vote");
        assertEquals(2, loggedTimes("[ZenmeBex] Only a player can use this command."));
    }

    @Test
    void reloadsShowEditsOfTheFiles() throws Exception {
        start();
        // Appending a sixth crate and reloading shows that reload reads crate.yml again, listing
        // the new crate after the five shipped ones.
        write("crate.yml", read("crate.yml") + "extra:\n  type: MENUCRATE\n  key:\n    name: Extra_Key\n");
        lines("crate reload", "crate list");
        assertTrue(logged("Crates: vote, supply, roulette, gift, mystery, extra"));
        // Replacing the file outright and running hardreload leaves only the new crate, so none of
        // the earlier ones linger.
        write("crate.yml", "solo:\n  type: MENUCRATE\n");
        lines("crate hardreload", "crate list");
        assertTrue(logged("Crates: solo"));
        // The language file changes on disk, but list keeps the old wording until reloadlocale
        // reads it again.
        write("lang/l_en.properties", read("lang/l_en.properties").replace("list.user=%prefix%%gold%Crates:", "list.user=All crates:"));
        lines("crate list");
        assertFalse(logged("All crates: solo"));
        lines("crate reloadlocale", "crate list");
        assertTrue(logged("All crates: solo"));
    }

    @Test
    void giveHandsOutItemCratesAndStoresKeyCrates() throws Exception {
        start();
        lines("join Alice", "crate give Alice gift 2", "crate give Alice vote 3");
        PlayerInventory inventory = server.player("Alice").getInventory();
        assertEquals(Material.TRAPPED_CHEST, inventory.getItem(0).getType());
        assertEquals(2, inventory.getItem(0).getAmount());
        // A key crate goes to storage.yml instead of the inventory, while the item crate above
        // filled slot 0 as a stack of 2.
        assertTrue(read("storage.yml").contains("vote: 3"));
        // Filling all 36 main slots leaves no room, so the next item crate is dropped at the
        // player's position and logged.
        for (int slot = 0; slot < 36; slot++) {
            inventory.setItem(slot, new ItemStack(Material.STONE, 64));
        }
        lines("crate give Alice mystery 1");
        assertTrue(logged("Dropped 1 x CHEST \"Mystery Crate\" at world 0.5,64.0,0.5"));
        // giveall adds to the stored count: 3 earlier plus 2 gives 5.
        lines("crate giveall vote 2");
        assertTrue(read("storage.yml").contains("vote: 5"));
    }

    @Test
    void giveRefusesBlockCratesUnknownCratesOfflinePlayersAndBadAmounts() throws Exception {
        start();
        lines("join Alice", "crate give Alice supply 1");
        assertTrue(logged("That is a block crate: give its key with /crate givekey."));
        lines("crate give Alice nope 1");
        assertTrue(logged("There is no crate by that name."));
        lines("crate give Nobody gift 1");
        assertTrue(logged("That player is not online."));
        // A non-numeric amount and a giveall of a block crate are both refused; the latter gives
        // the second block-crate line counted below.
        lines("crate give Alice gift two", "crate giveall roulette 1");
        assertTrue(logged("The amount must be a whole number."));
        assertEquals(2, loggedTimes("That is a block crate"));
        assertEquals(null, server.player("Alice").getInventory().getItem(0));
    }

    @Test
    void givekeyGivesKeyItemsForBlockCratesAndStoresKeysForKeyCrates() throws Exception {
        start();
        // Block crates get key items, key crates get a stored key count, and giveallkey reaches
        // every online player, Bob included.
        lines("join Alice", "join Bob", "crate givekey Alice supply 2", "crate givekey Alice vote 4", "crate giveallkey roulette 1");
        ItemStack key = server.player("Alice").getInventory().getItem(0);
        assertEquals(Material.TRIPWIRE_HOOK, key.getType());
        assertEquals(2, key.getAmount());
        assertEquals("Supply Key", ChatColor.stripColor(key.getItemMeta().getDisplayName()));
        assertTrue(read("storage.yml").contains("keyvote: 4"));
        assertEquals("[ZenmeBex] You received keys for Roulette Crate.", said("Bob"));
        // Item crates have no keys to give, so both the single and the all-players form are
        // refused.
        lines("crate givekey Alice gift 1", "crate giveallkey mystery 1");
        assertEquals(2, loggedTimes(" You may not give "));
    }

    @Test
    void setMakesTheBlockACrateAndRemoveUndoesIt() throws Exception {
        start();
        lines("join Bob op", "block 2 64 0 stone", "look Bob 2 64 0", "as Bob crate set supply");
        assertEquals("[ZenmeBex] The block is a crate now.", said("Bob"));
        // The crate's type, coordinates and name are written as one entry in block.yml.
        assertTrue(read("block.yml").contains("SUPPLYCRATE:2:64:0:supply"));
        server.tick(10);
        assertTrue(logged("Effect MOBSPAWNER_FLAMES at world 2.7,64.3,0.5"));
        // The block that is already a crate, the item crate gift, and a spot where no stone was
        // placed are each refused.
        lines("as Bob crate set roulette");
        assertEquals("[ZenmeBex] That block can't become a crate.", said("Bob"));
        lines("as Bob crate set gift");
        assertEquals("[ZenmeBex] That is no block crate.", said("Bob"));
        lines("look Bob 3 64 0", "as Bob crate set roulette");
        assertEquals("[ZenmeBex] That block can't become a crate.", said("Bob"));
        // Looking back at the crate block, remove clears it from block.yml; a second remove finds
        // no crate there.
        lines("look Bob 2 64 0", "as Bob crate remove");
        assertEquals("[ZenmeBex] The block is a crate no longer.", said("Bob"));
        assertFalse(read("block.yml").contains("supply"));
        lines("as Bob crate remove");
        assertEquals("[ZenmeBex] That is no block crate.", said("Bob"));
    }

    @Test
    void listAnswersPlayersAndTheConsoleAlsoWithNoCrates() throws Exception {
        start();
        lines("join Alice", "as Alice crate list", "crate list");
        assertEquals("[ZenmeBex] Crates: vote, supply, roulette, gift, mystery", said("Alice"));
        assertTrue(logged("[ZenmeBex] Crates: vote, supply, roulette, gift, mystery"));
        // With crate.yml emptied and reloaded the list keeps its heading, with nothing after it.
        write("crate.yml", "");
        lines("crate reload", "as Alice crate list");
        assertEquals("[ZenmeBex] Crates: ", said("Alice"));
    }

    @Test
    void buyWithdrawsThePriceAndGivesCratesOrKeys() throws Exception {
        start();
        // Two vote crates at 100 each come out of the 500 just set, and being a key crate they
        // arrive as stored keys under keyvote.
        lines("join Alice", "money Alice 500", "as Alice crate buy vote 2");
        assertEquals("[ZenmeBex] Bought vote at 100 each.", said("Alice"));
        assertTrue(read("storage.yml").contains("keyvote: 2"));
        lines("as Alice crate buy gift 4");
        assertEquals(4, server.player("Alice").getInventory().getItem(0).getAmount());
        // More than 64 in one purchase is refused, with a message that carries no prefix.
        lines("as Alice crate buy gift 65");
        assertEquals("You can only purchase a maximum of 64 crates.", said("Alice"));
        lines("as Alice crate buy roulette 1");
        assertEquals("[ZenmeBex] You can't buy roulette.", said("Alice"));
        lines("as Alice crate buy mystery 6");
        assertEquals("[ZenmeBex] You can't buy mystery.", said("Alice"));
        lines("as Alice crate buy mystery many");
        assertEquals("[ZenmeBex] The amount must be a whole number.", said("Alice"));
        // The second gift purchase stacks onto the first, 4 plus 8 making 12, after which a
        // further gift is refused.
        lines("as Alice crate buy gift 8");
        assertEquals(12, server.player("Alice").getInventory().getItem(0).getAmount());
        lines("as Alice crate buy gift 1");
        assertEquals("[ZenmeBex] You can't buy gift.", said("Alice"));
    }

    @Test
    void infoFillsTheCratesPlaceholdersForAPlayerOnly() throws Exception {
        start();
        // Three stored crates and one stored key fill the two counts in the info message for the
        // asking player.
        lines("join Alice", "crate give Alice vote 3", "crate givekey Alice vote 1", "as Alice crate info vote");
        assertEquals("[ZenmeBex] Vote Crate (vote)\nPrice: 100\nYour crates: 3 Your keys: 1", said("Alice"));
        lines("as Alice crate info nope");
        assertEquals("[ZenmeBex] There is no crate by that name.", said("Alice"));
        // From the console there is no player to fill those counts, so info is refused.
        lines("crate info vote");
        assertTrue(logged("Only a player can use this command."));
    }
}
