/*
 * Checks the history lists against records made in setUp: a market buy on LLG closed by a
 * liquidation, and a limit order at 1800.00 cancelled afterwards, all sent as service messages and
 * awaited through the data manager. Each list is filled by btnToday or by a date range picked in
 * the TopBar popup and applied with search(), and a row click opens a detail popup that the test
 * reads back from a private field by reflection. A range long before today must come back empty,
 * while a range ending today finds the same records as btnToday.
 */
package com.lannevio.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.lannevio.android.app.data.AppContext;
import com.lannevio.android.app.quote.Notification;
import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The history screens against the trading stand-in: records of a date range, row detail popups, the hub. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {
    AppTestSupport t;
    AppContext store;
    /**
     * Formatted once per test instance, and used as the end of a range that must contain today's
     * records.
     */
    final String today = FormatUtils.formatDate(new Date());

    @Before
    public void setUp() throws Exception {
        t = new AppTestSupport();
        // Cleared before login so the records counted below come only from this setUp.
        t.app.dataManager.clear(); // the store outlives the test before
        t.login("demo01", "pass01");
        store = t.app.dataManager;
        AppTestSupport.await(() -> store.getSymbols().size() == 3);
        // Today's records at the stand-in: a buy closed by a sell, a cancelled limit order.
        Messenger service = new Messenger(t.service.onBind(null));
        // The service is reached through its binder directly, without bindService, and replies are
        // handled on the main looper.
        Messenger reply = new Messenger(new Handler(Looper.getMainLooper()));
        QuoteBook gold = store.getQuoteBook("LLG");
        MessageDispatcher.sendMarketOrder(reply, service, gold, "B", "1");
        // The position must exist before the liquidation, which is built from the open positions.
        AppTestSupport.await(() -> store.getOpenPositions().size() == 1);
        ArrayList<OrderEntry> close = new ArrayList<>(store.getOpenPositions().values());
        MessageDispatcher.sendLiquidation(service, reply, close);
        // A limit buy at 1800.00, the price the cancelled detail shows later; awaiting one order
        // and no positions confirms both earlier steps landed.
        MessageDispatcher.sendOrder(service, reply, "LLG", "B", "1", "1800.00", 0, 0, "-1", "-1", 0, "-1", "-1");
        AppTestSupport.await(() -> store.getOpenPositions().isEmpty() && store.getOrders().size() == 1);
        Bundle cancel = new Bundle();
        // The only order's number is taken from the store, so message 19 names the order just
        // placed; the await confirms it is gone.
        cancel.putInt("orderno", store.getOrders().keySet().iterator().next());
        MessageDispatcher.send(service, reply, 19, cancel);
        AppTestSupport.await(() -> store.getOrders().isEmpty());
        // Called once every request has been answered and the order list is empty.
        store.refresh();
    }

    @After
    public void tearDown() throws Exception {
        t.stop();
    }

    static View row(ListView list, int position, int id) {
        // Builds a fresh view from the adapter with no convertView, so a row can be read and
        // clicked even when the ListView has not laid it out.
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class, so the field must be declared
            // there and not in a superclass; a missing field fails the test as an AssertionError.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks from..to in the screen's date popup (opened by btnSelectDate) and searches. */
    static void search(BaseActivity screen, TopBar bar, String from, String to) {
        screen.findViewById(R.id.btnSelectDate).performClick();
        assertTrue(bar.popup.isShowing());
        // setRange fills both dates and leftButton starts the search; idle lets it run.
        bar.setRange(from, to);
        bar.leftButton.performClick();
        AppTestSupport.idle();
    }

    @Test
    public void executedOrdersOfTodayAndARangeAndTheRowDetail() throws Exception {
        ExecutedOrderListActivity screen = t.open(ExecutedOrderListActivity.class);
        screen.findViewById(R.id.btnToday).performClick();
        // Today's executed orders are two: the buy and the sell that closed it.
        AppTestSupport.await(() -> screen.orderList.getAdapter().getCount() == 2);
        row(screen.orderList, 0, R.id.llOrder).performClick();
        // The popup field is filled by the click, so the test waits until it exists and is
        // showing.
        AppTestSupport.await(() -> field(screen, "datePopup") != null && ((ExecutedOrderPopup) field(screen, "datePopup")).isShowing());
        ExecutedOrderPopup popup = (ExecutedOrderPopup) field(screen, "datePopup");
        assertEquals("LLG", popup.getContractText().getText().toString());
        assertEquals("1.0", popup.getLotsText().getText().toString());
        // A range long before today holds none of today's records; the wider range ending today
        // finds both again.
        search(screen, screen.topBar, "2001-01-01", "2001-01-31");
        AppTestSupport.await(() -> screen.orderList.getAdapter().getCount() == 0);
        search(screen, screen.topBar, "2001-01-01", today);
        AppTestSupport.await(() -> screen.orderList.getAdapter().getCount() == 2);
    }

    @Test
    public void cancelledOrdersAndTheirDetail() throws Exception {
        CancelledOrderListActivity screen = t.open(CancelledOrderListActivity.class);
        ListView list = screen.findViewById(R.id.lvOrder);
        screen.findViewById(R.id.btnToday).performClick();
        AppTestSupport.await(() -> list.getAdapter().getCount() == 1);
        row(list, 0, R.id.llOrder).performClick();
        AppTestSupport.await(() -> field(screen, "orderHelper") != null);
        CancelledOrderDetailPopup popup = (CancelledOrderDetailPopup) field(screen, "orderHelper");
        assertTrue(popup.view.isShowing());
        // The detail shows the 1800.00 price the order was placed at in setUp.
        assertEquals("1800.00", popup.getTPriceText().getText().toString());
        search(screen, screen.header, "2001-01-01", "2001-01-31");
        AppTestSupport.await(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void liquidationHistoryOfTodayAndItsDetail() throws Exception {
        LiquidationHistoryListActivity screen = t.open(LiquidationHistoryListActivity.class);
        // This screen lists today's record on opening, without btnToday; the one record is the
        // liquidation.
        AppTestSupport.await(() -> screen.recordList.getAdapter().getCount() == 1);
        row(screen.recordList, 0, R.id.llHistory).performClick();
        AppTestSupport.await(() -> field(screen, "historyPanel") != null);
        LiquidationHistoryPopup popup = (LiquidationHistoryPopup) field(screen, "historyPanel");
        assertTrue(popup.isShowing());
        assertEquals("LLG", popup.getContractText().getText().toString());
        assertEquals("1.0", popup.getLotsText().getText().toString());
        search(screen, screen.topBar, "2001-01-01", "2001-01-31");
        AppTestSupport.await(() -> screen.recordList.getAdapter().getCount() == 0);
        screen.findViewById(R.id.btnToday).performClick();
        AppTestSupport.await(() -> screen.recordList.getAdapter().getCount() == 1);
    }

    @Test
    public void transactionsListTheRequestsAndTheRowOpensItsDetail() throws Exception {
        TransactionListActivity screen = t.open(TransactionListActivity.class);
        int count = store.getTransactions().size();
        // At least three requests from setUp are listed, and the list shows every one the store
        // holds.
        assertTrue(count >= 3);
        assertEquals(count, screen.transactionList.getAdapter().getCount());
        row(screen.transactionList, 0, R.id.llTransaction).performClick();
        AppTestSupport.await(() -> field(screen, "topPanel") != null);
        String code = t.app.getCurrentAccount().code;
        TopPanelHelper popup = (TopPanelHelper) field(screen, "topPanel");
        assertTrue(popup.view.isShowing());
        // The detail's reference field shows the current account code.
        assertEquals(code, ((TextView) popup.view.findView(R.id.tvRef)).getText().toString());
        // Refusals whose text takes a field the request has not got show their text without it:
        // 608 with no order number (extraA), 704 with no detail.
        Iterator<Notification> requests = store.getTransactions().values().iterator();
        // The first two transactions get the two codes; since contains() checks every row, which
        // rows they land on does not matter, and texts.toString() prints all rows if the check
        // fails.
        requests.next().errorCode = "608";
        requests.next().errorCode = "704";
        screen.refreshView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++)
            texts.add(((TextView) row(screen.transactionList, i, R.id.lbMsg)).getText().toString());
        assertTrue(texts.toString(), texts.contains("The server refused order  (code 608).")
                && texts.contains("Order  was not found."));
    }
}
