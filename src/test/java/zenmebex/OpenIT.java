/*
 * Opens crates the ways players do: right-clicking crate blocks, left-clicking for a preview,
 * using crate items in hand, placing mystery crates as chests and choosing from the crate menu. It
 * then checks the open view, items received, keys used up, messages and logged sounds or effects.
 * A top view of size 5 is the player's own crafting grid, meaning no crate window is open. Ticks
 * are advanced explicitly so timed spins and idle effects can be seen.
 */
package zenmebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class OpenIT extends ServerTest {

    /**
     * Op Bob places stone at 2,64,0, looks at it and sets the named crate there; the crate tests
     * right-click that block.
     */
    private void setCrate(String crate) {
        lines("join Bob op", "block 2 64 0 stone", "look Bob 2 64 0", "as Bob crate set " + crate);
    }

    /**
     * The crate window while one is open, otherwise the player's own crafting grid.
     */
    private Inventory top(String player) {
        return server.player(player).getOpenInventory().getTopInventory();
    }

    private static String name(ItemStack item) {
        return ChatColor.stripColor(item.getItemMeta().getDisplayName());
    }

    /**
     * Adds up the amounts of every stack of the type in the inventory, skipping empty slots, so
     * split stacks give one total.
     */
    private int count(String player, Material type) {
        int count = 0;
        for (ItemStack item : server.player(player).getInventory().getContents()) {
            if (item != null && item.getType() == type) count += item.getAmount();
        }
        return count;
    }

    @Test
    void aSupplyCrateSpinsAndAClickOrACloseTakesThePrize() throws Exception {
        start();
        setCrate("supply");
        // Right-clicking uses one of Alice's two keys, leaving one in hand, and opens the spin
        // window.
        lines("join Alice", "join Carol", "crate givekey Alice supply 2", "crate givekey Carol supply 1", "rightclick Alice 2 64 0");
        assertEquals(1, server.player("Alice").getItemInHand().getAmount());
        assertEquals("Supply Crate", ChatColor.stripColor(top("Alice").getTitle()));
        server.tick(100);
        assertTrue(logged("Sound CLICK at world 1.2,64.3,1.0 for Alice"));
        assertTrue(logged("Sound LEVEL_UP at world 1.2,64.3,1.0 for Alice"));
        // After 100 ticks the spin has stopped, and the prize is the item in the middle slot 13.
        ItemStack prize = top("Alice").getItem(13);
        lines("click Alice 13");
        assertEquals(prize.getAmount(), count("Alice", prize.getType()));
        // The broadcast differs by prize, so the expected log line follows whichever item was
        // drawn.
        assertTrue(logged(prize.getType() == Material.IRON_INGOT ? "[Alice] [Server] Alice found iron" : "[Alice] [ZenmeBex] Alice found gold!"));
        assertTrue(messages("Alice").contains("[ZenmeBex] Supplies for Alice!"));
        server.tick(5);
        assertEquals(5, top("Alice").getSize());
        // Carol closes the window at once and still gets the prize message, with her only key used
        // up.
        lines("rightclick Carol 2 64 0", "close Carol");
        assertTrue(messages("Carol").contains("[ZenmeBex] Supplies for Carol!"));
        assertEquals(0, count("Carol", Material.TRIPWIRE_HOOK));
    }

    @Test
    void aRouletteCrateSpinsIgnoresClicksAndClosesAndHandsOutThePrizeWhenItEnds() throws Exception {
        start();
        setCrate("roulette");
        lines("join Alice", "crate givekey Alice roulette 1", "rightclick Alice 2 64 0");
        assertEquals("Roulette Crate", ChatColor.stripColor(top("Alice").getTitle()));
        assertEquals("Prize!", name(top("Alice").getItem(4)));
        // Clicks and a close during the spin change nothing: the cursor stays empty and one tick
        // later the roulette window is back.
        lines("click Alice 13", "close Alice");
        assertEquals(Material.AIR, server.player("Alice").getItemOnCursor().getType());
        server.tick(1);
        assertEquals("Roulette Crate", ChatColor.stripColor(top("Alice").getTitle()));
        // Counting from the close, the window still has 27 slots at 179 ticks, shows the own grid
        // at 180 and stays closed.
        server.tick(178);
        assertEquals(27, top("Alice").getSize());
        server.tick(1);
        assertEquals(5, top("Alice").getSize());
        server.tick(2);
        assertEquals(5, top("Alice").getSize());
        assertTrue(logged("Sound CHEST_OPEN at world 1.2,64.3,1.0 for Alice"));
        assertTrue(logged("Entity FIREWORK spawned at world 1.2,64.3,1.0"));
        assertTrue(messages("Alice").contains("[ZenmeBex] The roulette stops for Alice."));
        assertTrue(count("Alice", Material.GOLDEN_APPLE) == 3 || count("Alice", Material.DIAMOND_SWORD) == 1);
        assertEquals(0, count("Alice", Material.TRIPWIRE_HOOK));
    }

    @Test
    void theWrongKeyPushesBackOrIsToldAndAKeyAwayFromItsCrateIsRefused() throws Exception {
        start();
        setCrate("supply");
        lines("join Alice", "crate givekey Alice roulette 1", "rightclick Alice 2 64 0");
        Player alice = server.player("Alice");
        // The wrong key pushes Alice away from the crate instead of opening it, so her velocity is
        // negative on x and positive on z.
        assertTrue(alice.getVelocity().getX() < 0 && alice.getVelocity().getZ() > 0);
        assertEquals(5, top("Alice").getSize());
        lines("rightclick Alice 4 64 4");
        assertEquals("[ZenmeBex] Use this key on its crate.", said("Alice"));
        // With the indented enabled setting switched off and reloaded, a wrong item at the crate
        // gets a message instead of a push.
        write("config.yml", read("config.yml").replace("  enabled: true", "  enabled: false"));
        lines("crate reload", "hold Alice stone", "rightclick Alice 2 64 0");
        assertEquals("[ZenmeBex] This Supply Crate needs its own key.", said("Alice"));
        // A tripwire hook whose name differs from the supply key is refused too, giving the second
        // such message.
        lines("hold Alice tripwire_hook 1 &6Supply_Kee", "rightclick Alice 2 64 0");
        assertEquals(5, top("Alice").getSize());
        assertEquals(2, messages("Alice").stream().filter(m -> m.contains("needs its own key")).count());
    }

    @Test
    void withCreativeControlAKeyAnywhereInTheInventoryOpensItsCrate() throws Exception {
        write("config.yml", "creative-control: true\n");
        start();
        setCrate("supply");
        // The stone takes the hand, so the keys land in slot 1; one is used from there and the
        // stone stays in hand.
        lines("join Alice", "hold Alice stone 1", "crate givekey Alice supply 2", "rightclick Alice 2 64 0");
        assertEquals("Supply Crate", ChatColor.stripColor(top("Alice").getTitle()));
        assertEquals(1, server.player("Alice").getInventory().getItem(1).getAmount());
        assertEquals(Material.STONE, server.player("Alice").getItemInHand().getType());
    }

    @Test
    void aLeftClickShowsThePreviewWithTheChancesAndTakesNoClicks() throws Exception {
        start();
        setCrate("supply");
        lines("join Alice", "leftclick Alice 2 64 0");
        Inventory preview = top("Alice");
        assertEquals("Supply Crate", ChatColor.stripColor(preview.getTitle()));
        assertEquals(27, preview.getSize());
        assertEquals("Iron 60%", name(preview.getItem(0)));
        assertEquals("Gold 40%", name(preview.getItem(1)));
        // Clicking in the preview leaves the cursor empty and the item where it was.
        lines("click Alice 0");
        assertEquals(Material.AIR, server.player("Alice").getItemOnCursor().getType());
        assertEquals(Material.IRON_INGOT, preview.getItem(0).getType());
    }

    @Test
    void aMenuCrateInHandOpensForFreeOnAClickButNotOnAStep() throws Exception {
        start();
        // Stepping on a block does not open the gift in hand; a right-click into the air then uses
        // one and gives its reward.
        lines("join Alice", "crate give Alice gift 2", "step Alice 0 64 0");
        assertEquals(2, server.player("Alice").getItemInHand().getAmount());
        lines("rightclick Alice");
        assertEquals(1, server.player("Alice").getItemInHand().getAmount());
        assertTrue(count("Alice", Material.COAL) + count("Alice", Material.PAPER) > 0);
    }

    @Test
    void aMysteryCratePlacedAsAChestFillsIt() throws Exception {
        start();
        lines("join Alice", "crate give Alice mystery 1", "place Alice 1 64 1");
        Inventory chest = ((Chest) server.getWorlds().get(0).getBlockAt(1, 64, 1).getState()).getInventory();
        int stacks = 0;
        for (ItemStack item : chest.getContents()) {
            if (item != null) stacks++;
        }
        assertTrue(stacks >= 2 && stacks <= 3, "stacks: " + stacks);
        assertEquals(Material.AIR, server.player("Alice").getItemInHand().getType());
    }

    /**
     * The test stops if it runs past 20 seconds, timed on a separate thread.
     */
    @Test
    @Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void aMysteryCrateWithMoreItemsThanTheChestHoldsDropsTheRestAtTheChest() throws Exception {
        // Every opening gives exactly 30 single coal, more than a chest's 27 slots.
        write("crate.yml", "big:\n  type: MYSTERYCRATE\n  reward:\n    minimumRewards: 30\n    maximumRewards: 30\n"
                + "    rewards:\n    - 'item:(coal 1), chance:(1)'\n");
        start();
        lines("join Alice", "crate give Alice big 1", "place Alice 1 64 1");
        Inventory chest = ((Chest) server.getWorlds().get(0).getBlockAt(1, 64, 1).getState()).getInventory();
        assertEquals(-1, chest.firstEmpty());
        // The chest fills completely and the 3 left over, 30 minus 27, are dropped at the chest
        // one at a time.
        assertEquals(3, loggedTimes("Dropped 1 x COAL at world 1.0,64.0,1.0"));
    }

    @Test
    void theCrateMenuSelectsAKeyCrateAndOpensItWithAKey() throws Exception {
        start();
        lines("join Alice", "crate give Alice vote 2", "crate givekey Alice vote 1", "as Alice crate menu");
        assertEquals("Crate Menu", top("Alice").getTitle());
        assertEquals("Vote Crate", name(top("Alice").getItem(9)));
        // Clicking slot 4 before choosing a crate is refused and closes the menu.
        lines("click Alice 4");
        assertEquals("[ZenmeBex] Select a crate first.", said("Alice"));
        assertEquals(5, top("Alice").getSize());
        // Choosing slot 9 shows the crate with its counts, 2 crates and 1 key, and slot 4 then
        // opens it.
        lines("as Alice crate menu", "click Alice 9");
        assertEquals("Vote Crate", name(top("Alice").getItem(0)));
        assertEquals("Crates: 2", name(top("Alice").getItem(3)));
        assertEquals("Keys: 1", name(top("Alice").getItem(5)));
        lines("click Alice 4");
        boolean emeralds = count("Alice", Material.EMERALD) == 3;
        assertTrue(emeralds || count("Alice", Material.DIAMOND) == 2);
        // Reward and message go together: 3 emeralds come with their own message, 2 diamonds with
        // the crate's open message.
        assertEquals(emeralds, messages("Alice").contains("Lucky you!"));
        assertEquals(!emeralds, messages("Alice").contains("[ZenmeBex] You opened the Vote Crate."));
        // Opening used one crate and one key, 2 becoming 1 and 1 becoming 0.
        assertTrue(read("storage.yml").contains("vote: 1") && read("storage.yml").contains("keyvote: 0"));
        assertEquals(5, top("Alice").getSize());
        lines("as Alice crate menu", "click Alice 9", "click Alice 4");
        assertEquals("[ZenmeBex] You have no key for that crate.", said("Alice"));
    }

    @Test
    void crateItemsAndKeysStayOutOfWorkbenchesAndCreativeHands() throws Exception {
        start();
        // Clicking a key while a workbench is open is refused, the window closes and the key stays
        // in hand.
        lines("join Alice", "crate givekey Alice supply 1", "open Alice workbench", "click Alice 10");
        assertEquals("[ZenmeBex] Crate items and keys can't go in there.", said("Alice"));
        assertEquals(5, top("Alice").getSize());
        assertEquals(Material.TRIPWIRE_HOOK, server.player("Alice").getItemInHand().getType());
        write("config.yml", "creative-control: true\n");
        // Under creative control a creative-mode click leaves the key in hand, and a chest click
        // is refused too, making three refusals.
        lines("crate reload", "gamemode Alice creative", "click Alice 5");
        assertEquals(Material.AIR, server.player("Alice").getItemOnCursor().getType());
        assertEquals(Material.TRIPWIRE_HOOK, server.player("Alice").getItemInHand().getType());
        lines("open Alice chest", "click Alice 27");
        assertEquals(3, messages("Alice").stream().filter(m -> m.contains("can't go in there")).count());
    }

    @Test
    void rewardLinesKeepCommasInValuesAndShowTheirShareOfTheChances() throws Exception {
        // Commas inside the parentheses stay in the name, underscores become spaces and %chance%
        // is the share: 0.5 of 1.5 is 33.3%, 1 of 1.5 is 66.7%.
        write("crate.yml", "box:\n  type: SUPPLYCRATE\n  reward:\n    rewards:\n"
                + "    - 'item:(coal 1 Coal_%chance%,_one), chance:(0.5)'\n    - 'item:(coal 2 Coal_two_%chance%), chance:(1)'\n");
        write("block.yml", "world:\n- SUPPLYCRATE:2:64:0:box\n");
        start();
        lines("join Alice", "leftclick Alice 2 64 0");
        assertEquals("Coal 33.3%, one", name(top("Alice").getItem(0)));
        assertEquals("Coal two 66.7%", name(top("Alice").getItem(1)));
    }

    @Test
    void anUnknownEffectStopsOnlyItself() throws Exception {
        // Even with sparkles listed first, the mobspawner flames still show at least three times
        // in 30 ticks.
        write("crate.yml", "box:\n  type: SUPPLYCRATE\n  effect:\n    dormantEffects: sparkles, mobspawner flames\n");
        write("block.yml", "world:\n- SUPPLYCRATE:2:64:0:box\n");
        start();
        server.tick(30);
        assertTrue(loggedTimes("Effect MOBSPAWNER_FLAMES at world 2.7,64.3,0.5") >= 3);
    }
}
