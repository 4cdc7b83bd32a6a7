/*
 * Exercises pending orders from entry to cancellation: each test logs in, waits for the account
 * and three symbols, then opens RunningOrderListActivity, whose sendMessage asks the app to start
 * the other screens. Every started screen is built from the captured intent and kept in screens,
 * so open can tear down finished ones before the next starts. Values go in through the numeric
 * InputPanel pads and submissions through the are-you-sure dialog; assertions then read the toast,
 * the TradingServer's recorded "4|1" requests and the order and position maps of AppContext. Rates
 * are the live gold quote shifted by a few tens and formatted with two decimals, so the same
 * offset tests stay valid as prices tick.
 */
package com.lannevio.android.app;

import static com.lannevio.android.app.AppTestSupport.await;
import static com.lannevio.android.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannevio.android.app.data.AppContext;
import com.lannevio.android.app.quote.BaseEntry;
import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;
import com.lannevio.android.app.util.MessageMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pending orders: the order screen, the running order list with its detail, and the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    /**
     * Carries the app, the bound service and the TradingServer instances; stopped in tearDown.
     */
    AppTestSupport s;
    AppContext store;
    /**
     * The LLG quote book; its ask and bid are the base of every rate the tests derive.
     */
    QuoteBook gold;
    RunningOrderListActivity list;
    /**
     * Controllers of every screen started through started, so open can destroy the finished ones.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        s = new AppTestSupport();
        store = s.app.dataManager;
        s.login("demo01", "pass01");
        // Waiting for three symbols makes sure the LLG quote book exists before it is read.
        await(() -> store.getCurrentAccount() != null && store.getSymbols().size() == 3);
        gold = store.getQuoteBook("LLG");
        // The list screen serves as the launcher and as the owner of the messengers used to send
        // orders directly.
        list = s.open(RunningOrderListActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /** The order screen as an order menu entry or a position's close button opens it: code 17, nav 10. */
    <T extends BaseActivity> T open(Class<T> type, int what, Bundle data) throws Exception {
        // As the host does, a finished screen goes before the next opens.
        for (ActivityController<?> c : screens)
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        // The list screen handles what and data and requests the next start, which started then
        // picks up.
        list.sendMessage(what, data);
        return started(type);
    }

    <T extends BaseActivity> T started(Class<T> type) throws Exception {
        Intent next = AppTestSupport.nextStarted();
        // Fails at once if the message opened a different screen than expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, next).setup();
        screens.add(screen);
        // idle lets the new screen's posted setup run before it is used.
        idle();
        return screen.get();
    }

    /**
     * "l/s" 0 opens a limit order and 1 a stop order; "did" -1 means no position, while a position
     * id makes a closing order.
     */
    OrderActivity orderScreen(String side, int type, int did) throws Exception {
        Bundle data = new Bundle();
        data.putString("contract", "LLG");
        data.putString("bs", side);
        data.putInt("l/s", type);
        data.putInt("did", did);
        return open(OrderActivity.class, 17, data);
    }

    static void pad(View button, InputPanel panel, String value) {
        // The click opens the pad; setting the value and pressing its right button writes it into
        // the field.
        button.performClick();
        assertTrue(panel.isShowing());
        panel.setValue(value);
        panel.rightButton.performClick();
    }

    /** The rate on the price pad; the next tick shows it as the reference of the attached legs. */
    static void pickRate(OrderActivity screen, String value) throws Exception {
        pad(screen.rateInput, screen.priceHelper, value);
        // Until the tick arrives the secondary input may still show the old rate, so later checks
        // could read a stale reference.
        await(() -> value.equals(screen.takeProfitSecondaryInput.getText().toString()));
    }

    /** Submit, then yes on the are-you-sure. */
    static void confirm(OrderActivity screen) {
        screen.findViewById(R.id.btnSubmit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    String rate(double value) {
        // For example 1234.5 gives "1234.50", the form the screens and the recorded requests use.
        return String.format("%.2f", value);
    }

    List<MessageMap> orders() {
        // The order requests the TradingServer recorded, oldest first.
        return s.standIns.tradingOne.requests("4|1");
    }

    @Test
    public void limitAndStopOrdersReachTheStandInAndShowInTheRunningOrderList() throws Exception {
        OrderActivity limit = orderScreen("B", 0, -1);
        assertEquals("B", limit.orderEntry.getBuySell());
        // 40 under the ask keeps a buy limit below the market, where the checks accept it.
        double rate = gold.ask - 40;
        pickRate(limit, rate(rate));
        // Two lots go out as amount "200.0", so one lot is 100 units here.
        pad(limit.lotInput, limit.lotHelper, "2");
        limit.findViewById(R.id.tbLimit).performClick();
        // Take profit 30 over the rate and stop 30 under it are on the correct sides for a buy.
        pad(limit.limitInput, limit.takeProfitHelper, rate(rate + 30));
        limit.findViewById(R.id.tbStop).performClick();
        pad(limit.stopInput, limit.stopHelper, rate(rate - 30));
        // tbGT makes goodtil "2"; the stop order below, sent without it, carries "0".
        limit.findViewById(R.id.tbGT).performClick();
        confirm(limit);
        assertEquals(limit.getString(R.string.msg_request_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(limit.isFinishing());
        await(() -> store.getOrders().size() == 1);
        MessageMap sent = orders().get(0);
        assertEquals("new", sent.get("order"));
        assertEquals("B", sent.get("b/s"));
        assertEquals(rate(rate), sent.get("price"));
        assertEquals("200.0", sent.get("amount"));
        assertEquals("0", sent.get("otype"));
        assertEquals("2", sent.get("goodtil"));
        assertEquals(rate(rate + 30), sent.get("profitrate"));
        assertEquals(rate(rate - 30), sent.get("cutrate"));
        // liqmethod "-1" marks an order that closes no position.
        assertEquals("-1", sent.get("liqmethod"));
        BaseEntry first = store.getOrders().values().iterator().next();

        OrderActivity stop = orderScreen("S", 1, -1);
        assertEquals(stop.getString(R.string.tb_stop), ((TextView) stop.findViewById(R.id.tbLS)).getText());
        String stopRate = rate(gold.bid - 40);
        pickRate(stop, stopRate);
        // The first order's ref in the entry field links the two, sent as "ocoref" and shown by
        // ivOco in the list.
        pad(stop.entryInput, stop.entryHelper, first.getRef());
        confirm(stop);
        await(() -> store.getOrders().size() == 2);
        sent = orders().get(1);
        assertEquals("S", sent.get("b/s"));
        assertEquals("1", sent.get("otype"));
        assertEquals("0", sent.get("goodtil"));
        assertEquals(first.getRef(), sent.get("ocoref"));
        // An order with no take profit sends "-1".
        assertEquals("-1", sent.get("profitrate"));

        RunningOrderListActivity shown = open(RunningOrderListActivity.class, 16, null);
        // populateItems makes the ListView build its rows so they can be read.
        shadowOf(shown.orderList).populateItems();
        assertEquals(2, shown.orderList.getChildCount());
        // The newest order is the first row.
        View newest = shown.orderList.getChildAt(0);
        assertEquals(stopRate, ((TextView) newest.findViewById(R.id.lbStop)).getText().toString());
        // A stop order shows its rate under lbStop and leaves lbLimit empty, while the limit order
        // shows its rate under lbLimit.
        assertEquals("", ((TextView) newest.findViewById(R.id.lbLimit)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.ivOco).getVisibility());
        View older = shown.orderList.getChildAt(1);
        assertEquals(first.getRef(), ((TextView) older.findViewById(R.id.lbRef)).getText().toString());
        assertEquals(rate(rate), ((TextView) older.findViewById(R.id.lbLimit)).getText().toString());
        assertEquals("2.0", ((TextView) older.findViewById(R.id.lbLot)).getText().toString());
    }

    /** Submit and yes: the screen stays, with the message of the first check that fails. */
    static void refused(OrderActivity screen, String code) {
        confirm(screen);
        // The expected text is the string resource named "msg_" followed by the code.
        assertEquals(screen.getString(screen.getResources().getIdentifier("msg_" + code, "string", screen.getPackageName())), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void eachCheckOfTheOrderScreenRefusesItsBadInput() throws Exception {
        OrderActivity screen = orderScreen("B", 0, -1);
        // Zero lots is refused with 616.
        pad(screen.lotInput, screen.lotHelper, "0.0");
        refused(screen, "616");
        pad(screen.lotInput, screen.lotHelper, "1");
        // A buy limit 40 over the ask is refused with 615.
        pickRate(screen, rate(gold.ask + 40));
        refused(screen, "615"); // a buy limit over the market
        screen.findViewById(R.id.tbBuySell).performClick();
        assertEquals(">", ((TextView) screen.findViewById(R.id.tvDirection)).getText().toString());
        refused(screen, "615"); // a sell limit at the bid, not over it
        screen.findViewById(R.id.tbBuySell).performClick();
        String rate = rate(gold.ask - 40);
        pickRate(screen, rate);
        screen.findViewById(R.id.tbLimit).performClick();
        // The attached limit equal to the order rate is refused, and so is zero.
        pad(screen.limitInput, screen.takeProfitHelper, rate);
        refused(screen, "615"); // attached limit at the order rate
        pad(screen.limitInput, screen.takeProfitHelper, "0");
        refused(screen, "615");
        // ask - 10 is above the rate of ask - 40, so this take profit passes.
        pad(screen.limitInput, screen.takeProfitHelper, rate(gold.ask - 10));
        screen.findViewById(R.id.tbStop).performClick();
        // A stop at ask - 20 lies above the buy's rate of ask - 40 and is refused; ask - 60
        // passes.
        pad(screen.stopInput, screen.stopHelper, rate(gold.ask - 20));
        refused(screen, "615"); // attached stop over a buy's rate
        pad(screen.stopInput, screen.stopHelper, rate(gold.ask - 60));
        // None of the refused submissions reached the server.
        assertTrue(orders().isEmpty());
        confirm(screen);
        assertTrue(screen.isFinishing());
        await(() -> orders().size() == 1);
    }

    @Test
    public void aClosingOrderIsLinkedToItsPositionAndCloseOpensTheLiquidation() throws Exception {
        // A market buy of one lot opens the position the closing order will refer to.
        MessageDispatcher.sendMarketOrder(list.replyMessenger, list.requestMessenger, gold, "B", "1");
        await(() -> store.getOpenPositions().size() == 1);
        OrderEntry position = store.getOpenPositions().values().iterator().next();
        OrderActivity screen = orderScreen("S", 0, position.id);
        assertEquals("S", screen.orderEntry.getBuySell());
        // A closing order's side is fixed, so the side toggle is disabled.
        assertFalse(screen.findViewById(R.id.tbBuySell).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnLiq).getVisibility());
        pad(screen.lotInput, screen.lotHelper, "2");
        // Two lots exceed the one the position holds.
        refused(screen, "616"); // more lots than the position holds
        pad(screen.lotInput, screen.lotHelper, "1");
        pickRate(screen, rate(gold.bid + 40));
        confirm(screen);
        await(() -> store.getOrders().size() == 1);
        // Index 1, because the market order at index 0 was recorded first.
        MessageMap sent = orders().get(1);
        assertEquals("3", sent.get("liqmethod"));
        // liqref is the position id and the units closed, 100.0 for one lot, followed by a comma.
        assertEquals(position.id + "|100.0,", sent.get("liqref"));
        // The order's contract key becomes the position's id string.
        assertEquals(position.getIdString(), store.getOrders().values().iterator().next().getContractKey());

        screen = orderScreen("S", 1, position.id);
        screen.findViewById(R.id.btnLiq).performClick();
        // The liquidation button finishes the order screen, opens LiquidationActivity and selects
        // the position.
        assertTrue(screen.isFinishing());
        Intent next = AppTestSupport.nextStarted();
        assertEquals(LiquidationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(position, s.app.getSelectedOrder());
    }

    @Test
    public void aRunningOrderIsModifiedFromItsDetailAndCancelledAfterTheConfirmation() throws Exception {
        MessageDispatcher.sendOrder(list.requestMessenger, list.replyMessenger, "LLG", "B", "1", rate(gold.ask - 40), 2, 0,
                "-1", "-1", -1, "-1", "-1");
        await(() -> store.getOrders().size() == 1);
        BaseEntry order = store.getOrders().values().iterator().next();
        // onResume reloads the list so the order sent directly is shown.
        list.onResume();
        idle();
        shadowOf(list.orderList).populateItems();
        list.orderList.getChildAt(0).performClick();
        RunningOrderPopup detail = list.detailPopup;
        assertTrue(detail.isShowing());
        assertEquals(order.getIdString(), detail.getOrderNoText().getText().toString());
        assertEquals(list.getString(R.string.tb_end_of_day), detail.getStatusText().getText().toString());
        detail.getRefButton().performClick();
        EditOrderActivity edit = started(EditOrderActivity.class);
        // The edit screen starts from the order's rate with two decimals and its lot of 1.
        assertEquals(FormatUtils.formatPrice(order.price, 2, 2), edit.rateInput.getText().toString());
        assertEquals("1.0", edit.lotInput.getText().toString());
        pad(edit.lotInput, edit.lotHelper, "0");
        refused(edit, "616");
        pad(edit.lotInput, edit.lotHelper, "3");
        String rate = rate(gold.ask - 30);
        pickRate(edit, rate);
        confirm(edit);
        assertTrue(edit.isFinishing());
        // Three lots modify the amount to 300.0.
        await(() -> order.amount == 300.0);
        MessageMap sent = orders().get(1);
        assertEquals("modify", sent.get("order"));
        assertEquals(order.getIdString(), sent.get("orderno"));
        assertEquals(rate, FormatUtils.formatPrice(order.price, 2, 2));

        shadowOf(list.orderList).populateItems();
        assertEquals("3.0", ((TextView) list.orderList.getChildAt(0).findViewById(R.id.lbLot)).getText().toString());
        list.orderList.getChildAt(0).performClick();
        list.detailPopup.getCancelButton().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> store.getOrders().isEmpty());
        // The cancel goes out under "2|73" with the order number.
        assertEquals(order.getIdString(), s.standIns.tradingOne.requests("2|73").get(0).get("orderno"));
        assertEquals(list.getString(R.string.msg_request_sent), ShadowToast.getTextOfLatestToast());
        // The list empties once the store drops the cancelled order.
        await(() -> list.orderList.getAdapter().getCount() == 0);
    }

    /** A buy limit at rate with a take profit 30 over it and a stop 30 under it, opened on the edit screen. */
    EditOrderActivity editBuyLimit(double rate) throws Exception {
        // Take profit 30 over the rate and stop 30 under it, both valid for a buy.
        MessageDispatcher.sendOrder(list.requestMessenger, list.replyMessenger, "LLG", "B", "1", rate(rate), 2, 0,
                "-1", "-1", -1, rate(rate + 30), rate(rate - 30));
        await(() -> store.getOrders().size() == 1);
        Bundle data = new Bundle();
        // The edit screen finds the order by its boxedId under "ref".
        data.putInt("ref", store.getOrders().values().iterator().next().boxedId);
        return open(EditOrderActivity.class, 20, data);
    }

    @Test
    public void editingTheLotOfAnOrderKeepsItsTakeProfitAndStop() throws Exception {
        double rate = gold.ask - 40;
        EditOrderActivity edit = editBuyLimit(rate);
        BaseEntry order = store.getOrders().values().iterator().next();
        pad(edit.lotInput, edit.lotHelper, "3");
        confirm(edit);
        await(() -> order.amount == 300.0);
        // A lot-only change still resends the existing take profit and stop.
        assertEquals(rate(rate + 30), orders().get(1).get("profitrate"));
        assertEquals(rate(rate - 30), orders().get(1).get("cutrate"));
    }

    @Test
    public void theEditScreenRefusesATakeProfitOrStopOnTheWrongSideOfTheRate() throws Exception {
        double rate = gold.ask - 40;
        EditOrderActivity edit = editBuyLimit(rate);
        pad(edit.limitInput, edit.takeProfitHelper, rate(rate - 5));
        // Under its rate is the wrong side for a buy's take profit.
        refused(edit, "615"); // a buy's take profit under its rate
        pad(edit.limitInput, edit.takeProfitHelper, rate(rate + 30));
        // The take profit is put back first so only the stop fails the check.
        pad(edit.stopInput, edit.stopLossHelper, rate(rate + 5));
        refused(edit, "615"); // a buy's stop over its rate
        // Only the original order was recorded; neither refused edit was sent.
        assertEquals(1, orders().size());
    }
}
