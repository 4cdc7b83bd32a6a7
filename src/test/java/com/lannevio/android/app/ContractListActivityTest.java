/*
 * Drives the price list screen after a real login: logIn waits until the data manager holds three
 * symbols, takes the LLG quote book and opens ContractListActivity, and each test then clicks into
 * rows found by their quote. Rows are read back against QuoteBook prices, where index 0 is the bid
 * and index 1 the ask, and orders sent to tradingOne are read through orders(). stop() puts the
 * order options back to "1.0" without one-click trading before shutting down, so a test that
 * changes them does not leak into the next.
 */
package com.lannevio.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The price list, logged in against the trading stand-in: live rows, quick buy and sell, the contract flag. */
@RunWith(RobolectricTestRunner.class)
public class ContractListActivityTest {
    AppTestSupport host;
    ContractListActivity prices;
    QuoteBook gold;

    @Before
    public void logIn() throws Exception {
        host = new AppTestSupport();
        host.login("demo01", "pass01");
        AppTestSupport.await(() -> host.app.dataManager.getSymbols().size() == 3);
        gold = host.app.dataManager.getQuoteBook("LLG");
        // The loop after this drains activity starts left over from login and opening, so each
        // later nextStarted() sees only what its own test triggers.
        prices = host.open(ContractListActivity.class);
        while (shadowOf(host.app).getNextStartedActivity() != null) ;
    }

    @After
    public void stop() throws Exception {
        host.app.saveOrderOptions("1.0", false);
        host.stop();
    }

    /** The row of the price list that shows the quote. */
    View row(QuoteBook quote) {
        // Only laid-out children are searched, and a row is matched by the identity of the
        // QuoteBook tagged on its ask area; null means no visible row shows the quote.
        for (int i = 0; i < prices.priceList.getChildCount(); i++) {
            View row = prices.priceList.getChildAt(i);
            if (row.findViewById(R.id.llAsk).getTag() == quote) return row;
        }
        return null;
    }

    static String text(View row, int id1, int id2) {
        // A price is split across two TextViews, so the two texts are joined before they are
        // compared with one formatted number.
        return ((TextView) row.findViewById(id1)).getText().toString() + ((TextView) row.findViewById(id2)).getText();
    }

    List<MessageMap> orders() {
        // Returns every request tradingOne recorded under "4|1"; the tests read b/s, contract and
        // amount from them.
        return host.standIns.tradingOne.requests("4|1");
    }

    @Test
    public void rowsShowTheQuotesAndMoveWithTheTicks() throws Exception {
        // Two rows, although the store holds three symbols.
        assertEquals(2, prices.adapter.getCount());
        View row = row(gold);
        assertEquals("LLG", ((TextView) row.findViewById(R.id.price)).getText().toString());
        double first = gold.getPrices()[0];
        // Waits for a tick that moves the bid away from its first value, sets bidChanged and
        // reaches the row's bid text, so the checks below see the updated row.
        AppTestSupport.await(() -> gold.getPrices()[0] != first && gold.bidChanged
                && text(row(gold), R.id.tvBid1, R.id.tvBid2).equals(FormatUtils.format(gold.getPrices()[0], 2, 2)));
        // Fetched again instead of reusing the first row, since the list may rebind its views
        // while ticks arrive.
        row = row(gold);
        assertEquals(FormatUtils.format(gold.getPrices()[1], 2, 2), text(row, R.id.tvAsk1, R.id.tvAsk2));
        // Direction is judged against the first bid: 1800.10 moving to 1800.25 gives up = true, so
        // the bid must be drawn in upColor and the arrow checked; a fall gives downColor and an
        // unchecked arrow.
        boolean up = gold.getPrices()[0] > first;
        assertEquals(up ? AppConfig.upColor : AppConfig.downColor, ((TextView) row.findViewById(R.id.tvBid1)).getCurrentTextColor());
        ToggleButton arrow = row.findViewById(R.id.tbArrow);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertEquals(up, arrow.isChecked());
    }

    @Test
    public void quickBuyAndSellAskFirstAndSendAMarketOrderOnlyOnYes() throws Exception {
        // Each quick trade shows a confirm dialog first; No on the ask side must send nothing,
        // which the count of one further down proves.
        row(gold).findViewById(R.id.llAsk).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle();
        row(gold).findViewById(R.id.llAsk).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> host.app.dataManager.getOpenPositions().size() == 1);
        assertEquals(1, orders().size());
        assertEquals("B", orders().get(0).get("b/s"));
        assertEquals("LLG", orders().get(0).get("contract"));
        // An amount of 100.0 is one lot at the ratio DealActivityTest shows, where 0.2 lots are
        // sent as "20.0".
        assertEquals("100.0", orders().get(0).get("amount"));

        // The bid side sells: No leaves the count at one, and Yes adds a second request with b/s
        // "S".
        row(gold).findViewById(R.id.llBid).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle();
        assertEquals(1, orders().size());
        row(gold).findViewById(R.id.llBid).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> orders().size() == 2);
        assertEquals("S", orders().get(1).get("b/s"));
    }

    @Test
    public void withOneClickTradingARowOpensTheDealTicketWithoutAsking() throws Exception {
        // Switches one-click trading on; refreshView makes the list pick up the new option before
        // its rows are clicked.
        host.app.saveOrderOptions("2", true);
        prices.refreshView();
        AppTestSupport.idle();
        // Kept so the equality below proves the click opened no new dialog.
        AlertDialog before = (AlertDialog) ShadowDialog.getLatestDialog();
        row(gold).findViewById(R.id.llBid).performClick();
        assertEquals(DealActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertEquals(before, ShadowDialog.getLatestDialog());
        // The contract and side are set on the app before the deal screen starts, so DealActivity
        // opens on LLG as a sell; nothing reaches tradingOne until that screen submits.
        assertEquals("LLG", host.app.getSelectedContract().symbol);
        assertEquals("S", host.app.getBuySell());
        assertTrue(orders().isEmpty());
    }

    @Test
    public void theFlagOpensTheContractAndTheNavBarLeadsHome() throws Exception {
        row(gold).findViewById(R.id.llFlag).performClick();
        assertEquals(ContractDetailActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertEquals("LLG", host.app.getSelectedContract().symbol);

        // The nav button for this screen is shown selected, and its ContractInfo tag carries code
        // 5.
        assertTrue(prices.selectedNavButton.findViewById(R.id.btnItem).isSelected());
        assertEquals(5, ((ContractInfo) prices.selectedNavButton.findViewById(R.id.btnItem).getTag()).code);
        ViewGroup bar = prices.findViewById(R.id.llShortCut);
        assertEquals(24, bar.getChildCount()); // every menu item but new position and new order, then home
        // The last bar item is home and opens the dashboard.
        bar.getChildAt(bar.getChildCount() - 1).findViewById(R.id.btnItem).performClick();
        assertEquals(DashboardActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }
}
