/*
 * Runs the service end to end against the TradingServer from AppTestSupport. A client Messenger
 * registers as logged in, then logs in, trades and queries history with the same messages the
 * app's screens send. Every reply is copied into received, and because answers come back over the
 * connection at their own pace, tests poll with await until the app's data store or the server's
 * recorded requests reach the expected state. The server keeps each request under a string key
 * such as "1|1", so tests can check exactly which fields went out. tearDown stops the support
 * objects, so each test starts with a new connection.
 */
package com.lannevio.android.app.service;

import static com.lannevio.android.app.AppTestSupport.await;
import static com.lannevio.android.app.AppTestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.lannevio.android.app.AppTestSupport;
import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.data.AppContext;
import com.lannevio.android.app.quote.BaseEntry;
import com.lannevio.android.app.quote.Deposit;
import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.quote.PositionSummary;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.quote.WithdrawalHistoryRecord;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;
import com.lannevio.android.app.util.MessageMap;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.TradingServer;

/** The trading line through the service as the app binds it, against the trading stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TradingConnectionTest {
    final List<Message> received = new ArrayList<>();
    final Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a Message once handleMessage returns, so a copy is kept; storing
            // msg itself would leave later assertions reading reset fields.
            Message copy = Message.obtain(msg);
            received.add(copy);
        }
    });
    AppTestSupport support;
    TradingServer trading;
    FxMobileTraderService service;
    MobileTraderApplication app;
    Messenger messenger;

    @Before
    public void setUp() throws Exception {
        support = new AppTestSupport();
        // The test reads three things through support: the server that records requests, the
        // service under test and the application that holds the data store.
        trading = support.standIns.tradingOne;
        service = support.service;
        app = service.app;
        // onBind(null) returns the binder that clients bind to; wrapping it in a Messenger sends
        // the same way the screens do.
        messenger = new Messenger(service.onBind(null));
        Bundle data = new Bundle();
        data.putBoolean("islogin", true);
        // Every test starts with this client registered, so all replies from here on land in
        // received.
        send(FxMobileTraderService.MSG_REGISTER_CLIENT, data);
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    /**
     * Replies that depend on the server can arrive after this returns, which is why callers still
     * await them.
     */
    void send(int what, Bundle data) throws Exception {
        Message msg = Message.obtain(null, what);
        if (data != null) msg.setData(data);
        msg.replyTo = client;
        messenger.send(msg);
        idle();
    }

    /**
     * A match stays true until received is cleared, so a test clears it before it waits for the
     * same code a second time.
     */
    boolean got(int what) {
        for (Message m : received) if (m.what == what) return true;
        return false;
    }

    /**
     * The service does not pass these values through unchanged: the first test shows this LIVE
     * ptype reaching the server as "a", together with login_type "M".
     */
    void login(String id, String password) throws Exception {
        Bundle data = new Bundle();
        data.putString("ptype", "LIVE");
        data.putString("login_id", id);
        data.putInt("connidx", 0);
        data.putString("password", password);
        send(FxMobileTraderService.MSG_LOGIN, data);
    }

    @Test
    public void loginWithGoodAccountLoadsAccountAndQuotesAndTicksMoveThem() throws Exception {
        login("demo01", "pass01");
        await(() -> got(1));
        assertTrue(app.filterEnabled);
        // The first "1|1" request is the login; every listed key has to be present, but only myid,
        // passwd, login_type, ptype and serverip have their values checked.
        MessageMap request = trading.requests("1|1").get(0);
        for (String key : new String[] { "java.version", "os.name", "appver", "myname", "role", "serverip", "rpgp", "selfip" })
            assertNotNull(key, request.get(key));
        assertEquals("demo01", request.get("myid"));
        assertEquals("pass01", request.get("passwd"));
        assertEquals("M", request.get("login_type"));
        assertEquals("a", request.get("ptype"));
        // serverip begins with the host name, a slash and the host's resolved address, so the test
        // resolves the same host to build the expected prefix.
        assertTrue(request.get("serverip").startsWith("trade-one.example/" + InetAddress.getByName("trade-one.example").getHostAddress()));
        await(() -> app.dataManager.getCurrentAccount() != null);
        assertEquals("A1001", app.dataManager.getCurrentAccount().accountNumber);
        assertEquals("G1", app.dataManager.getCurrentAccount().remarks);
        assertEquals(100000.0, app.dataManager.getCurrentAccount().balance, 0.001);
        // The login is complete only when all three symbols the server offers are loaded; LLG is
        // one of them, quoted with 2 digits.
        await(() -> app.dataManager.getSymbols().size() == 3);
        QuoteBook gold = app.dataManager.getQuoteBook("LLG");
        assertEquals(2, gold.digits);
        double first = gold.bid;
        // first is taken before the wait because gold.bid is read live; a changed bid shows that
        // ticks keep coming after the first quote.
        await(() -> gold.bid != first);
        assertEquals(0.5, gold.ask - gold.bid, 0.0001);
        // The stand-in's quotes carry no base price (aint): they are shown as quoted.
        assertArrayEquals(new double[] { gold.bid, gold.ask }, gold.getPrices(), 1e-9);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersText() throws Exception {
        login("demo01", "wrong");
        await(() -> got(2));
        assertFalse(app.filterEnabled);
        Message error = null;
        // Keeps the last reply with code 34, which carries the server's refusal text under
        // MESSAGE.
        for (Message m : received) if (m.what == 34) error = m;
        assertEquals("The password is wrong.", error.getData().getString("MESSAGE"));
        assertFalse(got(1));
        // A refused login never sends code 1 and leaves the connection closed.
        assertFalse(service.connection.isOpen());
    }

    @Test
    public void aDroppedConnectionIsReportedReconnectLogsInAgainAndALogoutAfterADropStillEndsTheSession() throws Exception {
        login("demo01", "pass01");
        await(() -> got(1));
        trading.dropConnections();
        await(() -> got(31));
        assertFalse(app.filterEnabled);
        // Cleared so that the await below sees the code 1 from the reconnect and not the one from
        // the first login.
        received.clear();
        send(FxMobileTraderService.MSG_RECONNECT, null);
        await(() -> got(1));
        assertTrue(app.filterEnabled);
        // MSG_RECONNECT carries no data, yet a second login request went out, so the service
        // logged in again with the credentials it had stored.
        assertEquals(2, trading.requests("1|1").size());
        // A logout once the line dropped again, when the logout message cannot go out, still ends the session.
        trading.dropConnections();
        await(() -> got(31));
        received.clear();
        send(FxMobileTraderService.MSG_LOGOUT, new Bundle());
        // No await is needed here: the password is already cleared once the logout message is
        // handled, even though nothing could reach the server.
        assertNull(app.password);
        assertTrue(got(2));
    }

    @Test
    public void logoutByUserAndByTradeDateEndTheSession() throws Exception {
        login("demo01", "pass01");
        await(() -> got(1));
        send(FxMobileTraderService.MSG_LOGOUT, new Bundle());
        // The logout reaches the server as one "1|2" request before the line is closed.
        await(() -> trading.requests("1|2").size() == 1);
        assertFalse(app.filterEnabled);
        assertFalse(service.connection.isOpen());
        assertTrue(got(2));
        received.clear();
        login("demo01", "pass01");
        await(() -> got(1));
        // A trade date from the server makes the service send a second "1|2" logout and close the
        // line itself.
        trading.sendTradeDate("2024-01-02");
        await(() -> trading.requests("1|2").size() == 2 && got(2));
        await(() -> !service.connection.isOpen());
        // Idling after the close delivers any reply it queued, so the check below really shows
        // that no 31 came; this close is not reported the way a dropped line is.
        idle();
        assertFalse(app.filterEnabled);
        assertFalse(got(31));
    }

    @Test
    public void accountInfoRequestAndServerTime() throws Exception {
        login("demo01", "pass01");
        await(() -> got(1) && app.dataManager.getCurrentAccount() != null);
        // Setting the balance to zero lets the wait below prove that a new answer wrote the
        // server's 100000 back.
        app.dataManager.getCurrentAccount().balance = 0;
        send(FxMobileTraderService.MSG_ACCOUNT_INFO, null);
        await(() -> app.dataManager.getCurrentAccount().balance == 100000.0);
        // The account info request carries the current account number as accountID.
        assertEquals("A1001", trading.requests("2|51").get(0).get("accountID"));
        await(() -> app.lastUpdate != null);
        long first = app.lastUpdate.getTime();
        // lastUpdate starts close to the local clock and then keeps increasing, so it is updated
        // again and again rather than only once.
        assertTrue(Math.abs(System.currentTimeMillis() - first) < 5000);
        await(() -> app.lastUpdate.getTime() > first);
    }

    // Trading requests: what the screens send (MessageDispatcher), answered by the stand-in.

    AppContext store;

    /**
     * Clears the store first so that counts such as getOrders().size() start from zero, then waits
     * for the login, the account and all three symbols before it returns the LLG book.
     */
    QuoteBook loggedIn() throws Exception {
        store = app.dataManager;
        store.clear();
        login("demo01", "pass01");
        await(() -> got(1) && store.getCurrentAccount() != null && store.getSymbols().size() == 3);
        return store.getQuoteBook("LLG");
    }

    /**
     * The position appears only once the server's execution comes back, so this waits for exactly
     * one open position and returns it.
     */
    OrderEntry marketBuy(QuoteBook gold, String lot) throws Exception {
        MessageDispatcher.sendMarketOrder(client, messenger, gold, "B", lot);
        idle();
        await(() -> store.getOpenPositions().size() == 1);
        return store.getOpenPositions().values().iterator().next();
    }

    /**
     * store.refresh() comes before the query so the result maps hold only this range's answers;
     * the second history call in the history test depends on this to read zero rows.
     */
    void history(String from, String to) throws Exception {
        store.refresh();
        MessageDispatcher.sendDateRange(messenger, client, from, to);
        idle();
        // Answers come in order: once the account asked for after the queries is back, so are they.
        store.getCurrentAccount().balance = -1;
        send(FxMobileTraderService.MSG_ACCOUNT_INFO, null);
        await(() -> store.getCurrentAccount().balance != -1);
    }

    String lastMessage() {
        // Returns an empty string while there are no messages, so callers can use equals or
        // contains before any text has arrived.
        return store.getMessages().isEmpty() ? "" : store.getMessages().get(store.getMessages().size() - 1).label;
    }

    @Test
    public void marketOrderOpensAPositionAtTheStandInsPriceAndItsPidIsAnswered() throws Exception {
        QuoteBook gold = loggedIn();
        // The lot goes out multiplied by 100: 0.5 is sent as amount "50.0", and the position's
        // lots field holds the same 50.0.
        OrderEntry position = marketBuy(gold, "0.5");
        MessageMap request = trading.requests("4|1").get(0);
        assertEquals("A1001", request.get("ac"));
        assertEquals("G1", request.get("gc"));
        assertEquals("50.0", request.get("amount"));
        assertEquals("B", position.side);
        assertEquals(50.0, position.lots, 0.001);
        assertTrue(gold.getBuyMap().containsKey(position.id));
        // The notification stored under the request's pid carries the server's acknowledgement
        // text.
        await(() -> "The server received the request.".equals(store.getNotification(request.get("pid")).text));
        history(FormatUtils.formatDate(new Date()), FormatUtils.formatDate(new Date()));
        Deposit executed = store.getExecutedOrders().get(position.id);
        // The entry price equals the executed order's price exactly, but is only within 1.0 of the
        // current ask, because quotes move between the fill and this check.
        assertEquals(executed.price, position.entryPrice, 0.0);
        assertEquals(gold.ask, position.entryPrice, 1.0);
    }

    @Test
    public void limitOrderWorksIsModifiedAndCancelled() throws Exception {
        QuoteBook gold = loggedIn();
        // A sell of one lot at 1990.00 stays pending, so an order appears and no position opens.
        MessageDispatcher.sendOrder(messenger, client, "LLG", "S", "1", "1990.00", 0, 0, "-1", "-1", 0, "-1", "-1");
        await(() -> store.getOrders().size() == 1);
        BaseEntry order = store.getOrders().values().iterator().next();
        assertEquals(1990.0, order.price, 0.0);
        assertEquals(0, order.orderType);
        assertEquals("S", order.side);
        assertTrue(gold.getPendingMap().containsKey(order.boxedId));
        assertTrue(store.getOpenPositions().isEmpty());
        // Message 23 keeps the side and the contract, moves the rate to 1995.50 and the lot to 2,
        // which comes back as amount 200.0 (2 × 100).
        Bundle modify = new Bundle();
        modify.putString("order", "new");
        modify.putString("bs", "S");
        modify.putString("rr", "1995.50");
        modify.putString("contract", "LLG");
        modify.putInt("cs", gold.precision);
        modify.putString("lt", "2");
        modify.putString("ref", "-1");
        modify.putString("oco", "-1");
        modify.putInt("orderno", order.id);
        send(23, modify);
        // The wait is on the same order object, so the change is applied to the existing entry
        // rather than by swapping in a new one.
        await(() -> order.price == 1995.5 && order.amount == 200.0);
        Bundle cancel = new Bundle();
        cancel.putInt("orderno", order.id);
        // Message 19 with only the order number cancels the order, and it reaches the server as a
        // "2|73" request with orderno as text.
        send(19, cancel);
        await(() -> store.getOrders().isEmpty() && gold.getPendingMap().isEmpty());
        assertEquals(String.valueOf(order.id), trading.requests("2|73").get(0).get("orderno"));
    }

    @Test
    public void closingAPositionMovesItIntoLiquidationHistory() throws Exception {
        QuoteBook gold = loggedIn();
        OrderEntry position = marketBuy(gold, "1");
        ArrayList<OrderEntry> close = new ArrayList<>();
        close.add(position);
        assertTrue(MessageDispatcher.sendLiquidation(messenger, client, close));
        await(() -> store.getOpenPositions().isEmpty() && gold.getBuyMap().isEmpty());
        // The second "4|1" request is the close; liqref lists each position as id|amount followed
        // by a comma, here one position of 100.0.
        assertEquals(position.id + "|100.0,", trading.requests("4|1").get(1).get("liqref"));
        history(FormatUtils.formatDate(new Date()), FormatUtils.formatDate(new Date()));
        assertEquals(1, store.getLiquidations().size());
        PositionSummary closed = store.getLiquidations().values().iterator().next();
        assertEquals(String.valueOf(position.id), closed.keyPartA);
        assertEquals("B", closed.side);
        assertEquals("LLG", closed.symbol);
        // For a buy of one lot (100 units) the profit is (exit − entry) × 100; for example, an
        // entry of 2000.00 and an exit of 2001.50 give 150.0.
        double pl = (Double.parseDouble(closed.exitPrice) - Double.parseDouble(closed.entryPrice)) * 100;
        assertEquals(pl, closed.profitLoss, 0.01);
    }

    @Test
    public void aLimitOrderTheQuoteReachesFillsAtItsRateIntoAPositionAndTheExecutedOrders() throws Exception {
        QuoteBook gold = loggedIn();
        String rate = FormatUtils.format(gold.ask + 5, 2, 2); // a buy limit over the ask: the next tick reaches it
        MessageDispatcher.sendOrder(messenger, client, "LLG", "B", "1", rate, 0, 0, "-1", "-1", 0, "-1", "-1");
        await(() -> store.getOpenPositions().size() == 1 && store.getOrders().isEmpty());
        OrderEntry position = store.getOpenPositions().values().iterator().next();
        // The fill is at the order's own rate and not at the ask, and the executed order records
        // 100.0 for one lot.
        assertEquals(Double.parseDouble(rate), position.entryPrice, 0.0);
        assertTrue(gold.getPendingMap().isEmpty());
        history(FormatUtils.formatDate(new Date()), FormatUtils.formatDate(new Date()));
        assertEquals(100.0, store.getExecutedOrders().get(position.id).volume, 0.0);
    }

    @Test
    public void aTakeProfitTheQuoteReachesClosesItsPositionAndCancelsItsStop() throws Exception {
        QuoteBook gold = loggedIn();
        // A buy whose take profit is under the bid, so the next tick reaches it; its stop is far off.
        String profit = FormatUtils.format(gold.bid - 5, 2, 2), stop = FormatUtils.format(gold.bid - 50, 2, 2);
        MessageDispatcher.sendOrderRequest(client, messenger, gold, "B", "1", profit, "1", stop, "1", "");
        // A changed balance shows the position has both opened and closed at its take profit
        // before anything is checked.
        await(() -> store.getCurrentAccount().balance != 100000.0);
        assertTrue(store.getOpenPositions().isEmpty() && store.getOrders().isEmpty());
        history(FormatUtils.formatDate(new Date()), FormatUtils.formatDate(new Date()));
        PositionSummary closed = store.getLiquidations().values().iterator().next();
        assertEquals(Double.parseDouble(profit), Double.parseDouble(closed.exitPrice), 0.0);
        assertEquals(100.0, store.getExecutedOrders().get(Integer.parseInt(closed.keyPartA)).volume, 0.0);
        BaseEntry cancelled = store.getCancelledOrders().values().iterator().next();
        // The cancelled stop is tied to the closed position through a groupId equal to the
        // position's key.
        assertEquals(closed.keyPartA, cancelled.groupId);
        assertEquals(Double.parseDouble(stop), cancelled.price, 0.0);
    }

    @Test
    public void historyQueriesAnswerWhatTheStandInHoldsForTheRange() throws Exception {
        QuoteBook gold = loggedIn();
        OrderEntry position = marketBuy(gold, "1");
        ArrayList<OrderEntry> close = new ArrayList<>();
        close.add(position);
        MessageDispatcher.sendLiquidation(messenger, client, close);
        // An order of type 1 at 2100.00 stays pending; it is cancelled below, so history holds one
        // cancelled order of that type.
        MessageDispatcher.sendOrder(messenger, client, "LLG", "B", "1", "2100.00", 0, 1, "-1", "-1", 0, "-1", "-1");
        await(() -> store.getOpenPositions().isEmpty() && store.getOrders().size() == 1);
        Bundle cancel = new Bundle();
        cancel.putInt("orderno", store.getOrders().keySet().iterator().next());
        send(19, cancel);
        // Type "1" adds to the balance, as the transfer test shows, so this records one cash
        // movement of 300.
        MessageDispatcher.sendCashMovement(messenger, client, "300", "pass01", "1", null);
        await(() -> store.getOrders().isEmpty() && store.getCashMovements().size() == 1);
        String today = FormatUtils.formatDate(new Date());
        history(today, today);
        // Two executions, the market buy and its close; the pending order never filled.
        assertEquals(2, store.getExecutedOrders().size());
        assertEquals(1, store.getCancelledOrders().size());
        assertEquals(1, store.getCancelledOrders().values().iterator().next().orderType);
        assertEquals(1, store.getLiquidations().size());
        assertEquals(1, store.getCashMovements().size());
        MessageMap query = trading.requests("2|11").get(0);
        assertEquals(today, query.get("fd"));
        assertEquals("A1001", query.get("ac"));
        // A range with no activity empties every result map, so each query replaces the earlier
        // answers rather than adding to them.
        history("2001-01-01", "2001-01-31");
        assertEquals(0, store.getExecutedOrders().size() + store.getCancelledOrders().size()
                + store.getLiquidations().size() + store.getCashMovements().size());
    }

    @Test
    public void fundTransfersMoveTheBalanceAndARefusalReportsItsError() throws Exception {
        loggedIn();
        // The answer to 71 sets WithdrawalHistoryRecord.defaultValueB, so waiting for it shows the
        // answer has been handled before the transfers start.
        send(71, null);
        await(() -> "1".equals(WithdrawalHistoryRecord.defaultValueB));
        MessageDispatcher.sendCashMovement(messenger, client, "500", "pass01", "1", null);
        // Type "1" adds 500, taking 100000 to 100500; type "2" below takes off 200, giving 100300.
        await(() -> store.getCurrentAccount().balance == 100500.0);
        MessageDispatcher.sendCashMovement(messenger, client, "200", "pass01", "2", "");
        await(() -> store.getCurrentAccount().balance == 100300.0 && store.getCashMovements().size() == 2);
        await(() -> lastMessage().equals("Withdrawal accepted: -200."));
        List<String> amounts = new ArrayList<>();
        for (WithdrawalHistoryRecord r : store.getCashMovements().values()) amounts.add(r.amount);
        // Amounts are stored as text with two decimals, and withdrawals are negative.
        assertTrue(amounts.contains("500.00") && amounts.contains("-200.00"));
        // The second "2|47" request is the withdrawal, sent with type "2" and the account number
        // as frid.
        MessageMap request = trading.requests("2|47").get(1);
        assertEquals("2", request.get("type"));
        assertEquals("A1001", request.get("frid"));
        MessageDispatcher.sendCashMovement(messenger, client, "900000", "pass01", "2", null);
        await(() -> lastMessage().contains("not enough balance"));
        MessageDispatcher.sendCashMovement(messenger, client, "10", "wrong", "1", null);
        await(() -> lastMessage().contains("wrong password"));
        // Neither refusal changed the balance.
        assertEquals(100300.0, store.getCurrentAccount().balance, 0.0);
    }

    @Test
    public void aRequestTheServerRejectsBringsItsMessageText() throws Exception {
        QuoteBook gold = loggedIn();
        // A lot of 60 is outside the allowed range, so the server refuses it and its text, with
        // the order number, becomes the last store message.
        MessageDispatcher.sendMarketOrder(client, messenger, gold, "B", "60");
        idle();
        await(() -> lastMessage().matches("Order \\d+: the lot size is outside the allowed range\\."));
        assertTrue(store.getOpenPositions().isEmpty());
    }
}
