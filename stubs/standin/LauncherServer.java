// Stand-in for the launcher metadata servers (launcher-one.example, launcher-two.example, port 80):
// answers /metadata/applauncher.asp?key=... with the launcher document in stubs/data/applauncher.json
// (server_conn, cmdline, package and the version names it accepts).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Serves the file at dataFile as JSON, reading it again on each request, to any query with a
 * non-empty key parameter; any other request gets 400.
 */
public class LauncherServer {
    public static final String DATA = "stubs/data/applauncher.json";

    final HttpServer server;
    final String dataFile;

    public LauncherServer(String host, String dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), 80), 0);
        server.createContext("/metadata/applauncher.asp", this::answer);
    }

    public LauncherServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null && query.matches("(.*&)?key=[^&]+(&.*)?"))
            StandIns.reply(exchange, 200, "application/json", Files.readString(Paths.get(dataFile)));
        else
            StandIns.reply(exchange, 400, "text/plain", "missing key");
    }
}
