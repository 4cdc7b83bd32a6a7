package com.lannevio.android.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.MessageMap;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.EchoServer;
import standin.LauncherServer;
import standin.TradingServer;

/** The trading line through the service as the app binds it, against the trading stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TradingConnectionTest {
    final List<Message> received = new ArrayList<>();
    final Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Message copy = Message.obtain(msg);
            received.add(copy);
        }
    });
    TradingServer trading;
    TradingServer second;
    EchoServer echo;
    FxMobileTraderService service;
    MobileTraderApplication app;
    Messenger messenger;

    @Before
    public void setUp() throws Exception {
        trading = new TradingServer("trade-one.example", 15000, TradingServer.ACCOUNTS, TradingServer.MARKETS).start();
        second = new TradingServer("trade-two.example", 15000, TradingServer.ACCOUNTS, TradingServer.MARKETS).start();
        echo = new EchoServer("echoserver.example", 17000).start();
        service = Robolectric.buildService(FxMobileTraderService.class).create().get();
        app = service.app;
        // What the launcher does with its server_conn list.
        String launcher = new String(Files.readAllBytes(Paths.get(LauncherServer.DATA)), "UTF-8");
        app.addPrimaryServers(launcher);
        app.addSecondaryServers(launcher);
        messenger = new Messenger(service.onBind(null));
        Bundle data = new Bundle();
        data.putBoolean("islogin", true);
        send(FxMobileTraderService.MSG_REGISTER_CLIENT, data);
    }

    @After
    public void tearDown() throws Exception {
        service.onDestroy();
        trading.stop();
        second.stop();
        echo.stop();
    }

    void send(int what, Bundle data) throws Exception {
        Message msg = Message.obtain(null, what);
        if (data != null) msg.setData(data);
        msg.replyTo = client;
        messenger.send(msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void await(String what, BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    boolean got(int what) {
        for (Message m : received) if (m.what == what) return true;
        return false;
    }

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
        await("dashboard", () -> got(1));
        assertTrue(app.filterEnabled);
        MessageMap request = trading.requests("1|1").get(0);
        for (String key : new String[] { "java.version", "os.name", "appver", "myname", "role", "serverip", "rpgp", "selfip" })
            assertNotNull(key, request.get(key));
        assertEquals("demo01", request.get("myid"));
        assertEquals("pass01", request.get("passwd"));
        assertEquals("M", request.get("login_type"));
        assertEquals("a", request.get("ptype"));
        assertTrue(request.get("serverip").startsWith("trade-one.example/127.0.0.7"));
        await("account", () -> app.dataManager.getCurrentAccount() != null);
        assertEquals("A1001", app.dataManager.getCurrentAccount().accountNumber);
        assertEquals("G1", app.dataManager.getCurrentAccount().remarks);
        assertEquals(100000.0, app.dataManager.getCurrentAccount().balance, 0.001);
        await("quotes", () -> app.dataManager.getSymbols().size() == 3);
        QuoteBook gold = app.dataManager.getQuoteBook("LLG");
        assertEquals(2, gold.digits);
        double first = gold.bid;
        await("a tick", () -> gold.bid != first);
        assertEquals(0.5, gold.ask - gold.bid, 0.0001);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersText() throws Exception {
        login("demo01", "wrong");
        await("back to login", () -> got(2));
        assertFalse(app.filterEnabled);
        Message error = null;
        for (Message m : received) if (m.what == 34) error = m;
        assertEquals("Message 300", error.getData().getString("MESSAGE"));
        assertFalse(got(1));
        assertFalse(service.connection.isOpen());
    }

    @Test
    public void aDroppedConnectionIsReportedAndReconnectLogsInAgain() throws Exception {
        login("demo01", "pass01");
        await("dashboard", () -> got(1));
        trading.dropConnections();
        await("disconnect notice", () -> got(31));
        assertFalse(app.filterEnabled);
        received.clear();
        send(FxMobileTraderService.MSG_RECONNECT, null);
        await("dashboard again", () -> got(1));
        assertTrue(app.filterEnabled);
        assertEquals(2, trading.requests("1|1").size());
    }

    @Test
    public void logoutByUserAndByTradeDateEndTheSession() throws Exception {
        login("demo01", "pass01");
        await("dashboard", () -> got(1));
        send(FxMobileTraderService.MSG_LOGOUT, new Bundle());
        await("logout sent", () -> trading.requests("1|2").size() == 1);
        assertFalse(app.filterEnabled);
        assertFalse(service.connection.isOpen());
        assertTrue(got(2));
        received.clear();
        login("demo01", "pass01");
        await("dashboard", () -> got(1));
        trading.sendTradeDate("2024-01-02");
        await("logout on trade date", () -> trading.requests("1|2").size() == 2 && got(2));
        await("line closed", () -> !service.connection.isOpen());
        assertFalse(app.filterEnabled);
        assertFalse(got(31));
    }

    @Test
    public void accountInfoRequestAndServerTime() throws Exception {
        login("demo01", "pass01");
        await("account", () -> got(1) && app.dataManager.getCurrentAccount() != null);
        app.dataManager.getCurrentAccount().balance = 0;
        send(FxMobileTraderService.MSG_ACCOUNT_INFO, null);
        await("account answer", () -> app.dataManager.getCurrentAccount().balance == 100000.0);
        assertEquals("A1001", trading.requests("2|51").get(0).get("accountID"));
        await("server time", () -> app.serverTime != null);
        long first = app.serverTime.getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - first) < 5000);
        await("clock moves", () -> app.serverTime.getTime() > first);
    }
}
