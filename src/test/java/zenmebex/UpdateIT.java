/*
 * Checks the update notice and the update download against a local UpdateSite that serves files
 * from the test folder. It also checks that the autosave thread keeps saving while the plug-in is
 * enabled and exits once it is disabled. serve must run before start, because it writes the files
 * the site returns and the config.yml that turns the updater on and names the site. stopSite
 * closes any site after each test.
 */
package zenmebex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.host.UpdateSite;

class UpdateIT extends ServerTest {

    private UpdateSite site;

    /**
     * Serves a site whose newest version of the resource is the given one, and points the plug-in
     * at it with the updater on.
     */
    private void serve(String version) throws Exception {
        Path resource = Files.createDirectories(folder.resolve("site/resources/83475/versions"));
        // latest holds the JSON whose name field is the newest version. download sits next to
        // versions, at site/resources/83475/download, and holds the bytes fetched as the new jar.
        Files.writeString(resource.resolve("latest"), "{\"id\": 7, \"name\": \"" + version + "\"}");
        Files.writeString(resource.resolveSibling("download"), "the new jar");
        site = new UpdateSite(folder.resolve("site"), 0);
        write("config.yml", "updater: true\nupdate-site: " + site.getAddress() + "\n");
    }

    @AfterEach
    void stopSite() {
        if (site != null) site.stop();
    }

    @Test
    void aNewerVersionIsAnnouncedAtStartAndDownloadedByUpdate() throws Exception {
        serve("1.0.10");
        start();
        assertTrue(logged("Please check Spigotmc.org to get the latest ZenmeBex Version."));
        lines("crate update");
        // The update lands in the server's update folder as ZenmeBex.jar, holding exactly the
        // bytes the site served.
        assertArrayEquals("the new jar".getBytes(), Files.readAllBytes(folder.resolve("plugins/update/ZenmeBex.jar")));
    }

    @Test
    void noNewerVersionOrNoSiteMeansNoUpdate() throws Exception {
        serve("1.0");
        start();
        lines("crate update");
        assertTrue(logged("Update not available."));
        // With the site down, the next check fails with a ConnectException that is logged as a
        // warning. Later commands still run, and no update folder is created.
        site.stop();
        lines("crate update", "crate list");
        assertTrue(logged("[WARNING] [ZenmeBex] Update check failed: java.net.ConnectException"));
        assertTrue(logged("Crates: vote, supply, roulette, gift, mystery"));
        assertFalse(Files.exists(folder.resolve("plugins/update")));
    }

    @Test
    void autosaveSavesWhileEnabledAndEndsAfterDisable() throws Exception {
        // Threads are recorded first, so the AutoSave thread found below is the one this start
        // created and not one left over from an earlier test.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        start();
        Thread autosave = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("ZenmeBex AutoSave") && !before.contains(t)).findFirst().get();
        Files.delete(data("storage.yml"));
        // Polls up to 120 times at 100 ms each, 12 seconds in all, for autosave to write
        // storage.yml again.
        for (int i = 0; i < 120 && !Files.exists(data("storage.yml")); i++) {
            Thread.sleep(100);
        }
        assertTrue(Files.exists(data("storage.yml")));
        lines("stop");
        // After stop, the thread must end within 12 seconds without writing block.yml back, which
        // shows no save runs after disable.
        Files.delete(data("block.yml"));
        autosave.join(12000);
        assertFalse(autosave.isAlive());
        assertFalse(Files.exists(data("block.yml")));
    }
}
