// Stand-in for the trading server (the hosts of the launcher's server_conn list, trade-one.example
// and trade-two.example, port 15000). It speaks the MessageMap line protocol ("major|minor" then
// URL-encoded "&key=value" pairs, one line a message): checks logins against
// stubs/data/trading-accounts.txt, then sends the account, the
// quote snapshot of the markets in stubs/data/trading-markets.txt, moving ticks and the server
// clock; answers logout and account info, and logs every request. Per account it keeps in memory
// working orders, open positions, executed / cancelled orders, closed positions and cash
// movements: a market order fills at the current quote into a position (or closes the position
// its liqref names); its take profit (profitrate) and stop (cutrate) become working limit and stop
// orders closing that position, each the other's OCO. Limit / stop orders stay working until
// modified, cancelled or reached by a tick, which deals them at their price; a closing order whose
// position is gone is cancelled. Date-range queries answer from what it holds and fund transfers
// move the balance, booked as confirmed; bank code and account come from the account data.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TradingServer {
    public static final String ACCOUNTS = "stubs/data/trading-accounts.txt";
    public static final String MARKETS = "stubs/data/trading-markets.txt";
    static final long TICK_MS = 200;
    static final long CLOCK_MS = 1000;

    static class Account {
        String login, password, number, group, bankCode, bankAccount;
        double balance;
        boolean hedged;
        final Map<Integer, Order> working = new LinkedHashMap<>();
        final Map<Integer, Order> positions = new LinkedHashMap<>();
        final List<Order> executed = new ArrayList<>(), cancelled = new ArrayList<>();
        final List<Closed> closed = new ArrayList<>();
        final List<String[]> cash = new ArrayList<>();
    }

    /** An order; once filled and open, a copy of it is the position under the same number. */
    static class Order implements Cloneable {
        int no, type, goodTill, oco, profitGood, cutGood;
        String account, market, side, liqref = "", created, done;
        double price, amount, fillPrice, profit = -1, cut = -1;

        Order copy() {
            try {
                return (Order) clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A closed position: the buy and the sell that made it. */
    static class Closed {
        int buyNo, sellNo;
        String market, buyTime, sellTime;
        double amount, buyPrice, sellPrice;

        /** When it closed: the later of its two deals. */
        String last() {
            return buyTime.compareTo(sellTime) > 0 ? buyTime : sellTime;
        }

        double profit() {
            return (sellPrice - buyPrice) * amount;
        }
    }

    /** Largest order in lots (the tsmax of the quote list); a larger one is refused with this message. */
    static final int MAX_LOTS = 50;
    static final int MSG_TOO_LARGE = 703, MSG_NO_ORDER = 704, MSG_NO_MARKET = 705;
    /** Cash status (the app's cashmovement_* numbers) of a movement booked and applied at once: confirmed. */
    static final String CASH_CONFIRMED = "2";
    final AtomicInteger numbers = new AtomicInteger(1000);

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
            a.bankCode = f.length > 5 ? f[5] : "";
            a.bankAccount = f.length > 6 ? f[6] : "";
            a.hedged = f.length > 7 && "1".equals(f[7]);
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
        // Working orders the new quotes reach are dealt at their price.
        for (Account a : accounts.values())
            for (Order o : new ArrayList<>(a.working.values()))
                if (a.working.containsKey(o.no) && reached(o)) {
                    a.working.remove(o.no);
                    push(a, working(o, 3));
                    fill(a, o);
                }
        // Each account's open positions, valued at the new quote (item status 2: update).
        for (Session s : sessions)
            if (s.account != null && !s.account.positions.isEmpty())
                s.send(list(2, s.account.positions.values(), this::position, 2));
    }

    /** Whether the quote reached the working order: a limit at its price or better, a stop at its price or worse. */
    boolean reached(Order o) {
        Market q = markets.get(o.market);
        boolean buy = "B".equals(o.side);
        double price = buy ? q.ask : q.bid;
        return buy == (o.type == 0) ? price <= o.price : price >= o.price;
    }

    /** Sends m to every session of account a. */
    void push(Account a, MessageMap m) {
        for (Session s : sessions)
            if (s.account == a)
                s.send(m);
    }

    /**
     * Deals order o at its price: it goes to the executed orders, and a copy of it opens a position
     * with its take profit and stop booked, or it closes the position its liqref names.
     */
    void fill(Account a, Order o) {
        o.fillPrice = o.price;
        o.done = now();
        a.executed.add(o);
        if (o.liqref.isEmpty()) {
            Order p = o.copy();
            a.positions.put(p.no, p);
            push(a, position(p, 1));
            Order limit = closing(p, 0, p.profit, p.profitGood), stop = closing(p, 1, p.cut, p.cutGood);
            if (limit != null && stop != null) {
                limit.oco = stop.no;
                stop.oco = limit.no;
            }
            for (Order c : new Order[] { limit, stop })
                if (c != null) {
                    a.working.put(c.no, c);
                    push(a, working(c, 1));
                }
            return;
        }
        // liqref "<position>|<amount>," closes that much of the position.
        String[] ref = o.liqref.split("[|,]");
        Order p = a.positions.get(Integer.parseInt(ref[0]));
        if (p == null || p.side.equals(o.side))
            return;
        Closed c = new Closed();
        c.market = p.market;
        c.amount = Math.min(p.amount, o.amount);
        Order buy = "B".equals(p.side) ? p : o, sell = buy == p ? o : p;
        c.buyNo = buy.no;
        c.sellNo = sell.no;
        c.buyPrice = buy.fillPrice;
        c.sellPrice = sell.fillPrice;
        c.buyTime = buy.done;
        c.sellTime = sell.done;
        a.closed.add(c);
        a.balance += c.profit();
        p.amount -= c.amount;
        if (p.amount <= 0) {
            a.positions.remove(p.no);
            for (Order w : new ArrayList<>(a.working.values()))
                if (w.liqref.startsWith(p.no + "|"))
                    cancel(a, w);
        }
        push(a, position(p, p.amount <= 0 ? 3 : 2));
        push(a, account(a));
    }

    /** A working limit (type 0) or stop (1) at price closing all of position p; null when price is off (-1). */
    Order closing(Order p, int type, double price, int goodTill) {
        if (price <= 0)
            return null;
        Order o = new Order();
        o.no = numbers.incrementAndGet();
        o.account = p.account;
        o.market = p.market;
        o.side = "B".equals(p.side) ? "S" : "B";
        o.type = type;
        o.goodTill = goodTill;
        o.oco = -1;
        o.price = price;
        o.amount = p.amount;
        o.created = now();
        o.liqref = p.no + "|" + p.amount + ",";
        return o;
    }

    /** Takes working order o off the book into the cancelled orders. */
    void cancel(Account a, Order o) {
        a.working.remove(o.no);
        o.done = now();
        a.cancelled.add(o);
        push(a, working(o, 3));
    }

    void clock() {
        broadcast(clockMessage());
    }

    static MessageMap clockMessage() {
        MessageMap m = MessageMap.create(1, 5);
        m.put("servertime", System.currentTimeMillis());
        return m;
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
            m.put("tsmax", i, MAX_LOTS);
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
        m.put("hedged1", a.hedged ? 1 : 0);
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Whether the timestamp's day is within from..to (yyyy-MM-dd). */
    static boolean within(String time, String from, String to) {
        String day = time.substring(0, 10);
        return from != null && to != null && day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
    }

    /** Writes order or position o as item i of m with item status is. */
    interface Row {
        void put(MessageMap m, int i, Order o, int is);
    }

    /** A list (5, minor) of the orders, each written by row with item status is. */
    static MessageMap list(int minor, Iterable<Order> orders, Row row, int is) {
        MessageMap m = MessageMap.create(5, minor);
        int i = 0;
        for (Order o : orders)
            row.put(m, ++i, o, is);
        m.put("noitem", i);
        return m;
    }

    MessageMap working(Order o, int is) {
        return list(1, List.of(o), this::item, is);
    }

    void item(MessageMap m, int i, Order o, int is) {
        Market q = markets.get(o.market);
        m.put("_is", i, is);
        m.put("ono", i, o.no);
        m.put("ac", i, o.account);
        m.put("mkt", i, o.market);
        m.put("b/s", i, o.side);
        m.put("price", i, q.price(o.price));
        m.put("amount", i, o.amount);
        m.put("s/l", i, o.type);
        m.put("gt", i, o.goodTill);
        m.put("ocoref", i, o.oco);
        m.put("liqref", i, o.liqref);
        m.put("liqmethod", i, o.liqref.isEmpty() ? -1 : 3);
        if (o.profit > 0)
            m.put("profitrate", i, q.price(o.profit));
        if (o.cut > 0)
            m.put("cutrate", i, q.price(o.cut));
        m.put("created", i, o.created);
        m.put("amended", i, o.created);
        if (o.done != null)
            m.put("executed", i, o.done);
        m.put("examount", i, o.amount);
    }

    /** The orders done within the request's fd..td, as list (5, minor). */
    MessageMap orders(int minor, List<Order> orders, MessageMap request) {
        List<Order> done = new ArrayList<>();
        for (Order o : orders)
            if (within(o.done, request.get("fd"), request.get("td")))
                done.add(o);
        MessageMap m = list(minor, done, this::item, 1);
        m.put("status", 4);
        return m;
    }

    MessageMap position(Order p, int is) {
        return list(2, List.of(p), this::position, is);
    }

    void position(MessageMap m, int i, Order p, int is) {
        Market q = markets.get(p.market);
        m.put("_is", i, is);
        m.put("pno", i, p.no);
        m.put("mkt", i, p.market);
        m.put("b/s", i, p.side);
        m.put("qty", i, p.amount);
        m.put("price", i, q.price(p.fillPrice));
        m.put("opentime", i, p.done);
        double pl = "B".equals(p.side) ? q.bid - p.fillPrice : p.fillPrice - q.ask;
        m.put("pl", i, String.format("%.2f", pl * p.amount));
    }

    /** What a login finds: the working orders and the open positions of the account. */
    synchronized List<MessageMap> holdings(Account a) {
        MessageMap positions = list(2, a.positions.values(), this::position, 1);
        positions.put("status", 4);
        return List.of(list(1, a.working.values(), this::item, 1), positions);
    }

    MessageMap closed(Account a, String from, String to) {
        MessageMap m = MessageMap.create(5, 5);
        m.put("status", 4);
        int i = 0;
        for (Closed c : a.closed) {
            String last = c.last();
            if (!within(last, from, to))
                continue;
            Market q = markets.get(c.market);
            i++;
            m.put("_is", i, 1);
            m.put("bno", i, c.buyNo);
            m.put("sno", i, c.sellNo);
            m.put("qty", i, c.amount);
            m.put("ed", i, last);
            m.put("bed", i, c.buyTime);
            m.put("sed", i, c.sellTime);
            m.put("ic", i, c.market);
            m.put("bep", i, q.price(c.buyPrice));
            m.put("sep", i, q.price(c.sellPrice));
            m.put("com", i, 0);
            m.put("pl", i, String.format("%.2f", c.profit()));
        }
        m.put("noitem", i);
        return m;
    }

    MessageMap cash(Account a, String from, String to) {
        MessageMap m = MessageMap.create(5, 6);
        int i = 0;
        for (String[] c : a.cash) {
            if (!within(c[2], from, to))
                continue;
            i++;
            m.put("gc", i, a.group);
            m.put("ac", i, a.number);
            m.put("ref", i, c[0]);
            m.put("bn", i, a.bankCode);
            m.put("ba", i, a.bankAccount);
            m.put("amt", i, c[1]);
            m.put("st", i, c[3]);
            m.put("rd", i, c[2]);
            m.put("up", i, c[2]);
        }
        m.put("noitem", i);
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
                synchronized (TradingServer.this) { // as tick and trade: the server's lock before the session's
                    return login(request);
                }
            case "1|2":
                return false;
            default:
                Account a = account;
                if (a != null)
                    synchronized (TradingServer.this) {
                        trade(a, request);
                    }
                return true;
            }
        }

        void trade(Account a, MessageMap request) {
            switch (request.getType()) {
            case "2|51":
                send(account(a));
                break;
            case "4|1":
                order(a, request);
                break;
            case "2|73":
                cancel(a, request);
                break;
            case "2|10":
                send(orders(3, a.executed, request));
                send(orders(4, a.cancelled, request));
                break;
            case "2|11":
                send(closed(a, request.get("fd"), request.get("td")));
                break;
            case "2|32":
                send(cash(a, request.get("fd"), request.get("td")));
                break;
            case "2|22":
                MessageMap bank = MessageMap.create(2, 22);
                bank.put("ba1", a.bankAccount);
                bank.put("bn1", a.bankCode);
                send(bank);
                break;
            case "2|47":
                transfer(a, request);
                break;
            }
        }

        /** New, modified, market or closing order (4,1). */
        void order(Account a, MessageMap request) {
            Market q = markets.get(request.get("contract"));
            String no = request.get("orderno");
            // A refused new order is numbered too, so that its refusal names it.
            String ref = no != null ? no : String.valueOf(numbers.incrementAndGet());
            if (q == null) {
                refuse(MSG_NO_MARKET, ref);
                return;
            }
            double amount = Double.parseDouble(request.get("amount"));
            if (amount <= 0 || amount > MAX_LOTS * q.size) {
                refuse(MSG_TOO_LARGE, ref);
                return;
            }
            Order o = no == null ? new Order() : a.working.get(Integer.parseInt(no));
            if (o == null) {
                refuse(MSG_NO_ORDER, ref);
                return;
            }
            o.amount = amount;
            o.type = Integer.parseInt(request.get("otype"));
            o.goodTill = Integer.parseInt(request.get("goodtil"));
            o.profit = rate(request.get("profitrate"));
            o.cut = rate(request.get("cutrate"));
            o.profitGood = Integer.parseInt(request.get("profitgood"));
            o.cutGood = Integer.parseInt(request.get("cutgood"));
            if (no != null) {
                o.price = Double.parseDouble(request.get("price"));
                ack(4, 1, request);
                send(working(o, 2));
                return;
            }
            o.no = numbers.incrementAndGet();
            o.account = a.number;
            o.market = q.symbol;
            o.side = request.get("b/s");
            String oco = request.get("ocoref");
            o.oco = oco == null || oco.isEmpty() ? -1 : Integer.parseInt(oco);
            o.created = now();
            o.liqref = "3".equals(request.get("liqmethod")) ? request.get("liqref") : "";
            // Limit (0) and stop (1) orders marked "new" stay working; every other order is dealt at once.
            if ("new".equals(request.get("order")) && (o.type == 0 || o.type == 1)) {
                o.price = Double.parseDouble(request.get("price"));
                a.working.put(o.no, o);
                ack(4, 1, request);
                send(working(o, 1));
                return;
            }
            o.price = "B".equals(o.side) ? q.ask : q.bid;
            ack(4, 1, request);
            fill(a, o);
        }

        /** A take profit or stop rate of the request; -1 when off or not sent. */
        double rate(String value) {
            return value == null || value.isEmpty() ? -1 : Double.parseDouble(value);
        }

        void cancel(Account a, MessageMap request) {
            Order o = a.working.get(Integer.parseInt(request.get("orderno")));
            if (o == null) {
                refuse(MSG_NO_ORDER, request.get("orderno"));
                return;
            }
            ack(2, 73, request);
            TradingServer.this.cancel(a, o);
        }

        /** Deposit (type 1) or withdrawal (type 2) against the account's password and balance. */
        void transfer(Account a, MessageMap request) {
            boolean out = "2".equals(request.get("type"));
            MessageMap reply = MessageMap.create(2, 47);
            double amount;
            try {
                amount = new BigDecimal(request.get("amount")).doubleValue();
            } catch (RuntimeException e) {
                amount = -1;
            }
            reply.put("amt", (out ? "-" : "") + request.get("amount"));
            String error = !a.password.equals(request.get("pass")) ? "wrong password"
                    : amount <= 0 ? "bad amount" : out && amount > a.balance ? "not enough balance" : null;
            reply.put("status", error == null ? 0 : 1);
            if (error != null) {
                reply.put("msg", error);
                send(reply);
                return;
            }
            a.balance += out ? -amount : amount;
            String time = now();
            a.cash.add(new String[] { "C" + numbers.incrementAndGet(), String.format("%.2f", out ? -amount : amount), time, CASH_CONFIRMED });
            send(reply);
            send(account(a));
            send(cash(a, time.substring(0, 10), time.substring(0, 10)));
        }

        /** Refuses order ref with code: one message code (msgcd1) whose text gets the order's number (msg1). */
        void refuse(int code, String ref) {
            MessageMap m = MessageMap.create(9, 1);
            m.put("msg", 0);
            m.put("msgno", 1);
            m.put("msgcd1", code);
            m.put("msg1", ref);
            send(m);
        }

        void ack(int major, int minor, MessageMap request) {
            MessageMap m = MessageMap.create(major, minor);
            m.put("pid", request.get("pid"));
            send(m);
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
            MessageMap time = clockMessage();
            synchronized (this) {
                // Logged in before the answer goes out; pushes wait for the login batch.
                account = a;
                send(reply);
                send(account(a));
                send(snapshot());
                for (MessageMap m : holdings(a))
                    send(m);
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
