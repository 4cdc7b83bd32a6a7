// Stand-in for the trading server (the hosts of the launcher's server_conn list, trade-one.example
// and trade-two.example, port 15000). It speaks the MessageMap line protocol (DESIGN.md
// "Messages"): checks logins against stubs/data/trading-accounts.txt, then sends the account, the
// quote snapshot of the markets in stubs/data/trading-markets.txt, moving ticks and the server
// clock; answers logout and account info, and logs every request.
package standin;

import com.lannevio.android.app.util.MessageMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TradingServer {
    public static final String ACCOUNTS = "stubs/data/trading-accounts.txt";
    public static final String MARKETS = "stubs/data/trading-markets.txt";
    static final long TICK_MS = 200;
    static final long CLOCK_MS = 1000;

    static class Account {
        String login, password, number, group;
        double balance;
    }

    static class Market {
        String symbol, name;
        int size, digits, step;
        double bid, ask, high, low;

        String price(double value) {
            return new BigDecimal(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
        }
    }

    final ServerSocket server;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Market> markets = new LinkedHashMap<>();
    /** Every request received, in order. */
    public final List<MessageMap> requests = Collections.synchronizedList(new ArrayList<>());
    final List<Session> sessions = new CopyOnWriteArrayList<>();
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "trading-stand-in-timer");
        t.setDaemon(true);
        return t;
    });
    final Random random = new Random(7);

    public TradingServer(String host, int port, String accountsFile, String marketsFile) throws IOException {
        for (String[] f : rows(accountsFile)) {
            Account a = new Account();
            a.login = f[0];
            a.password = f[1];
            a.number = f[2];
            a.group = f[3];
            a.balance = Double.parseDouble(f[4]);
            accounts.put(a.login, a);
        }
        for (String[] f : rows(marketsFile)) {
            Market m = new Market();
            m.symbol = f[0];
            m.name = f[1];
            m.size = Integer.parseInt(f[2]);
            m.digits = Integer.parseInt(f[3]);
            m.step = Integer.parseInt(f[4]);
            m.bid = m.high = m.low = Double.parseDouble(f[5]);
            m.ask = Double.parseDouble(f[6]);
            markets.put(m.symbol, m);
        }
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getByName(host), port));
    }

    static List<String[]> rows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8))
            if (!line.isEmpty() && !line.startsWith("#"))
                rows.add(line.split("\\|"));
        return rows;
    }

    public TradingServer start() {
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Session s = new Session(server.accept());
                    sessions.add(s);
                    new Thread(s, "trading-stand-in-session").start();
                }
            } catch (IOException closed) {
            }
        }, "trading-stand-in");
        accept.setDaemon(true);
        accept.start();
        timer.scheduleAtFixedRate(this::tick, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
        timer.scheduleAtFixedRate(this::clock, CLOCK_MS, CLOCK_MS, TimeUnit.MILLISECONDS);
        return this;
    }

    public void stop() throws IOException {
        timer.shutdownNow();
        server.close();
        dropConnections();
    }

    /** Closes every client connection, as a server going down does. */
    public void dropConnections() {
        for (Session s : sessions)
            s.close();
    }

    /** Tells every logged-in client that the trade date rolled over. */
    public void sendTradeDate(String date) {
        MessageMap m = MessageMap.create(1, 5);
        m.put("tradedate", date);
        broadcast(m);
    }

    /** The requests of the given type received so far. */
    public List<MessageMap> requests(String type) {
        List<MessageMap> found = new ArrayList<>();
        synchronized (requests) {
            for (MessageMap m : requests)
                if (m.getType().equals(type))
                    found.add(m);
        }
        return found;
    }

    void broadcast(MessageMap m) {
        for (Session s : sessions)
            if (s.account != null)
                s.send(m);
    }

    synchronized void tick() {
        MessageMap m = MessageMap.create(7, 4);
        int i = 0;
        for (Market q : markets.values()) {
            double move = (random.nextBoolean() ? 1 : -1) * q.step * Math.pow(10, -q.digits);
            q.bid += move;
            q.ask += move;
            q.high = Math.max(q.high, q.bid);
            q.low = Math.min(q.low, q.bid);
            i++;
            m.put("mkt", i, q.symbol);
            m.put("bid", i, q.price(q.bid));
            m.put("ask", i, q.price(q.ask));
        }
        m.put("noitem", i);
        broadcast(m);
    }

    void clock() {
        MessageMap m = MessageMap.create(1, 5);
        m.put("servertime", System.currentTimeMillis());
        broadcast(m);
    }

    synchronized MessageMap snapshot() {
        MessageMap m = MessageMap.create(7, 4);
        int i = 0;
        for (Market q : markets.values()) {
            i++;
            m.put("_is", i, 1);
            m.put("mkt", i, q.symbol);
            m.put("ename", i, q.symbol);
            m.put("name", i, q.name);
            m.put("cs", i, q.size);
            m.put("dp", i, q.digits);
            m.put("tsmax", i, 50);
            m.put("tsmin", i, 1);
            m.put("dq", i, 1);
            m.put("view", i, 1);
            m.put("trade", i, 1);
            m.put("bid", i, q.price(q.bid));
            m.put("ask", i, q.price(q.ask));
            m.put("hi", i, q.price(q.high));
            m.put("low", i, q.price(q.low));
        }
        m.put("noitem", i);
        return m;
    }

    MessageMap account(Account a) {
        MessageMap m = MessageMap.create(2, 51);
        m.put("NOC", 1);
        m.put("_is1", 4);
        m.put("ac1", a.number);
        m.put("gc1", a.group);
        m.put("bl1", String.format("%.2f", a.balance));
        m.put("pe1", String.format("%.2f", a.balance));
        m.put("hedged1", 0);
        return m;
    }

    /** One client connection: reads request lines and answers them. */
    class Session implements Runnable {
        final Socket socket;
        OutputStream out;
        volatile Account account;

        Session(Socket socket) {
            this.socket = socket;
        }

        public void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                out = socket.getOutputStream();
                for (String line; (line = in.readLine()) != null;) {
                    MessageMap request = MessageMap.parse(line);
                    if (request == null)
                        continue;
                    requests.add(request);
                    System.out.println("trading stand-in: " + line);
                    if (!answer(request))
                        break;
                }
            } catch (IOException closed) {
            } finally {
                close();
            }
        }

        /** Answers one request; false ends the connection. */
        boolean answer(MessageMap request) {
            switch (request.getType()) {
            case "1|1":
                return login(request);
            case "1|2":
                return false;
            case "2|51":
                if (account != null)
                    send(account(account));
                return true;
            default:
                return true;
            }
        }

        boolean login(MessageMap request) {
            Account a = accounts.get(request.get("myid"));
            MessageMap reply = MessageMap.create(1, 1);
            if (a == null || !a.password.equals(request.get("passwd"))) {
                reply.put("status", 1);
                reply.put("msg", a == null ? 301 : 300);
                send(reply);
                return true;
            }
            reply.put("status", 0);
            MessageMap time = MessageMap.create(1, 5);
            time.put("servertime", System.currentTimeMillis());
            synchronized (this) {
                // Logged in before the answer goes out; pushes wait for the login batch.
                account = a;
                send(reply);
                send(account(a));
                send(snapshot());
                send(time);
            }
            return true;
        }

        synchronized void send(MessageMap m) {
            try {
                out.write(m.build(true).getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            sessions.remove(this);
            account = null;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
