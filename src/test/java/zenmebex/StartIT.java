package zenmebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import standin.host.StandInServer;

class StartIT extends ServerTest {

    @Test
    void startWritesTheDefaultFilesLoadsTheCratesAndStops() throws Exception {
        start();
        // Each default file is checked by name, and the name is passed as the assertion message so
        // a failure says which file is missing.
        for (String name : new String[] {"config.yml", "crate.yml", "storage.yml", "block.yml", "lang/l_en.properties"}) {
            assertTrue(Files.isRegularFile(data(name)), name);
        }
        lines("crate list");
        assertTrue(logged("Crates: vote, supply, roulette, gift, mystery"));
        // stop disables the plug-in, so the server is no longer running and the plug-in's
        // disabling line is in the log.
        lines("stop");
        assertFalse(server.isRunning());
        assertTrue(logged("Disabling ZenmeBex"));
    }

    @Test
    void withoutVaultTheEconomyIsOff() throws Exception {
        start(false);
        assertTrue(logged("Economy features disabled due to no Vault dependency found!"));
        // Once the no-Vault warning is logged, buying a crate is refused with a message to Alice
        // rather than charging her.
        lines("join Alice", "as Alice crate buy gift 1");
        assertEquals("[ZenmeBex] You can't buy gift.", said("Alice"));
    }

    @Test
    void aPlacedCrateComesBackWithItsEffectsATypeWithoutClassIsSkippedAndNoTypeIsAKeyCrate() throws Exception {
        // The entry places a supply crate in the block at 2, 64, 0 of world, so its dormant flames
        // are expected at a point inside that block.
        write("block.yml", "world:\n- SUPPLYCRATE:2:64:0:supply\n");
        // bare has no type, old names a type with no class behind it, and supply has a key and a
        // dormant effect. This file is written before start, so it takes the place of the shipped
        // crate list.
        write("crate.yml", "bare:\n  displayName: Bare\nold:\n  type: CSGOKEYCRATE\nsupply:\n  type: SUPPLYCRATE\n  key:\n    name: Supply_Key\n"
                + "  effect:\n    dormantEffects: mobspawner flames\n");
        start();
        server.tick(10);
        assertTrue(logged("Error: old Type: CSGOKEYCRATE"));
        assertTrue(logged("Unknown Crate Type: "));
        assertTrue(logged("Effect MOBSPAWNER_FLAMES at world 2.7,64.3,0.5"));
        lines("crate list");
        assertTrue(logged("Crates: bare, supply"));
    }

    @Test
    void theCratesReloadOneSecondAfterStart() throws Exception {
        server = new StandInServer(folder.toFile(), new File(System.getProperty("plugin.jar")), true);
        // The server is built directly instead of through start, so crate.yml can be replaced
        // after the plug-in has already read the shipped one.
        write("crate.yml", "extra:\n  type: MENUCRATE\n");
        // Nineteen ticks is one short of the 20 in a second, so the shipped crates are still
        // listed; the twentieth tick brings the reload that reads extra.
        server.tick(19);
        lines("crate list");
        assertTrue(logged("Crates: vote, supply, roulette, gift, mystery"));
        server.tick(1);
        lines("crate list");
        assertTrue(logged("Crates: extra"));
    }
}
