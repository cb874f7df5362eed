/*
 * Stand-in for the mall server (m.mall.example), which can't be reached here: a small HTTP server on
 * loopback serving a data folder. The app reaches it when this JVM's http.proxyHost/http.proxyPort
 * point at it (useAsProxy).
 *   /api/GetMallAppImg?type=N  {"data": URL of the folder's adN.png, or ""}
 *   /api/GetMallAppVersion     the folder's version.json
 *   /NAME                      the folder's file NAME
 */
package mallserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MallServer {

    /** Path and query of each request served, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final File dataDir;
    private final HttpServer server;

    public MallServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", server.getAddress().getAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        requests.add(query == null ? path : path + "?" + query);
        byte[] body = null;
        if (path.equals("/api/GetMallAppImg")) {
            String type = query != null && query.startsWith("type=") ? query.substring(5) : "";
            File ad = new File(dataDir, "ad" + type + ".png");
            String url = ad.isFile() ? "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + ad.getName() : "";
            body = ("{\"data\": \"" + url + "\"}").getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(dataDir, path.equals("/api/GetMallAppVersion") ? "version.json" : path);
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
