// Stand-in for the plug-in update site: serves a folder over HTTP on this machine. A folder that
// holds resources/<id>/versions/latest (JSON with the newest version's "name") and
// resources/<id>/download (the jar) answers as the site does for that resource.
// Run: java -cp zenmebex-stubs.jar standin.host.UpdateSite FOLDER PORT
package standin.host;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpServer;

public class UpdateSite {
    private final HttpServer server;

    public UpdateSite(Path folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(folder) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "Not found".getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to give the plug-in's update-site setting. */
    public String getAddress() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        UpdateSite site = new UpdateSite(Paths.get(args[0]).toAbsolutePath().normalize(), Integer.parseInt(args[1]));
        System.out.println("Update site at " + site.getAddress());
    }
}
