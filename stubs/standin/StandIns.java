// Starts and stops every stand-in of stubs/standin together, on the loopback addresses of
// stubs/hosts, for the start (AppHost) and the tests; holds the query reading and the reply of the
// HTTP stand-ins.
package standin;

import com.lannevio.android.app.AppConfig;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts ten servers one after another and keeps each in a field, so that stop closes whichever
 * have started. stop runs even after a failed start, so it must skip the fields that are still
 * null. query and reply are the request parsing and response writing that the HTTP servers share.
 */
public class StandIns {
    public LauncherServer launcherOne;
    public LauncherServer launcherTwo;
    public AccountServer account;
    public TradingServer tradingOne;
    public TradingServer tradingTwo;
    public StatementServer statementOne;
    public StatementServer statementTwo;
    public EchoServer echo;
    public ContentServer content;
    public ChartServer chart;

    /** Starts them all; when one cannot start, those already up are stopped again. */
    public StandIns start() throws Exception {
        try {
            startAll();
        } catch (Exception e) {
            stop();
            throw e;
        }
        return this;
    }

    void startAll() throws Exception {
        launcherOne = new LauncherServer("launcher-one.example", LauncherServer.DATA).start();
        launcherTwo = new LauncherServer("launcher-two.example", LauncherServer.DATA).start();
        account = new AccountServer("trade-one.example", AccountServer.CONTRACTS, AccountServer.ACCOUNTS).start();
        tradingOne = new TradingServer("trade-one.example", 15000, TradingServer.ACCOUNTS, TradingServer.MARKETS).start();
        tradingTwo = new TradingServer("trade-two.example", 15000, TradingServer.ACCOUNTS, TradingServer.MARKETS).start();
        statementOne = new StatementServer("trade-one.example", tradingOne).start();
        statementTwo = new StatementServer("trade-two.example", tradingTwo).start();
        echo = new EchoServer("echoserver.example", 17000).start();
        content = new ContentServer("contentserver.example", AppConfig.FOLDER, ContentServer.DATA).start();
        chart = new ChartServer(AppConfig.chartHost, AppConfig.serverPort, AppConfig.streamPort, ChartServer.DATA).start();
    }

    public void stop() throws Exception {
        if (launcherOne != null) launcherOne.stop();
        if (launcherTwo != null) launcherTwo.stop();
        if (account != null) account.stop();
        if (tradingOne != null) tradingOne.stop();
        if (tradingTwo != null) tradingTwo.stop();
        if (statementOne != null) statementOne.stop();
        if (statementTwo != null) statementTwo.stop();
        if (echo != null) echo.stop();
        if (content != null) content.stop();
        if (chart != null) chart.close();
    }

    /** The query parameters of an HTTP request, decoded. */
    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // Pairs with no '=' or an empty name are skipped, and a repeated name keeps its last
        // value.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Answers an HTTP request with the status and the text as the content type. */
    static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
