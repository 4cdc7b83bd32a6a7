// Stand-in for the IP echo server (echoserver.example:17000): answers any GET with the caller's
// address as plain text, as the login reads it for "selfip".
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class EchoServer {
    final HttpServer server;

    public EchoServer(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
        server.createContext("/", this::answer);
    }

    public EchoServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    void answer(HttpExchange exchange) throws IOException {
        StandIns.reply(exchange, 200, "text/plain", exchange.getRemoteAddress().getAddress().getHostAddress());
    }
}
