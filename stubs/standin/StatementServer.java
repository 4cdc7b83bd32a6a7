// Stand-in for the account statement page of the web server (the launcher's second server list,
// trade-one.example / trade-two.example, port 80): web/accountbalance.asp (live) and
// demo/accountbalance.asp (demo) with ac, fd and td answer an HTML statement of the account
// computed from the records the trading stand-in holds: executed orders, closed positions and cash
// movements of the date range, and the balance.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

public class StatementServer {
    final HttpServer server;
    final TradingServer trading;

    public StatementServer(String host, TradingServer trading) throws IOException {
        this.trading = trading;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), 80), 0);
        server.createContext("/web/accountbalance.asp", this::answer);
        server.createContext("/demo/accountbalance.asp", this::answer);
    }

    public StatementServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    void answer(HttpExchange exchange) throws IOException {
        Map<String, String> q = StandIns.query(exchange);
        String page = statement(q.get("ac"), q.get("fd"), q.get("td"));
        if (page == null)
            StandIns.reply(exchange, 404, "text/plain", "unknown account");
        else
            StandIns.reply(exchange, 200, "text/html; charset=utf-8", page);
    }

    /** The statement of the account numbered ac between fd and td (yyyy-MM-dd), or null for no such account. */
    String statement(String ac, String fd, String td) {
        synchronized (trading) {
            TradingServer.Account a = null;
            for (TradingServer.Account each : trading.accounts.values())
                if (each.number.equals(ac))
                    a = each;
            if (a == null)
                return null;
            StringBuilder html = new StringBuilder("<html><body><h1>Statement " + a.number + " " + fd + " - " + td + "</h1>");
            html.append("<table id=\"executed\">");
            for (TradingServer.Order o : a.executed)
                if (TradingServer.within(o.done, fd, td))
                    html.append(row(o.done, String.valueOf(o.no), o.market, o.side, String.valueOf(o.amount),
                            trading.markets.get(o.market).price(o.fillPrice)));
            html.append("</table><table id=\"closed\">");
            double profit = 0;
            for (TradingServer.Closed c : a.closed) {
                if (!TradingServer.within(c.last(), fd, td))
                    continue;
                profit += c.profit();
                html.append(row(c.last(), c.buyNo + "/" + c.sellNo, c.market, String.valueOf(c.amount), String.format("%.2f", c.profit())));
            }
            html.append("</table><table id=\"cash\">");
            double cash = 0;
            for (String[] c : a.cash)
                if (TradingServer.within(c[2], fd, td)) {
                    cash += Double.parseDouble(c[1]);
                    html.append(row(c[2], c[0], c[1]));
                }
            html.append("</table>");
            html.append(String.format("<p id=\"profit\">%.2f</p><p id=\"cashtotal\">%.2f</p><p id=\"balance\">%.2f</p>",
                    profit, cash, a.balance));
            return html.append("</body></html>").toString();
        }
    }

    static String row(String... cells) {
        StringBuilder tr = new StringBuilder("<tr>");
        for (String cell : cells)
            tr.append("<td>").append(cell).append("</td>");
        return tr.append("</tr>").toString();
    }
}
