/*
 * Tests the open-position screens against the TradingServer: each test clears the AppContext
 * store, logs in, waits for the account and three symbols, then opens positions by sending market
 * orders straight to the bound service. Screens are opened through host.open, and row lays out a
 * ListView and asks its adapter for a fresh row view so its text can be read. Assertions check
 * view text, the app's selection state (selected group, side and long/short), started intents and
 * the "4|1" requests the server recorded.
 */
package com.lannevio.android.app;

import static com.lannevio.android.app.AppTestSupport.await;
import static com.lannevio.android.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Messenger;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannevio.android.app.data.AppContext;
import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;
import com.lannevio.android.app.util.MessageMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The open-position screens (list, detail popup, multi-liquidation, summary) against the trading stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PositionScreensTest {
    /**
     * Carries the app, the bound service and the TradingServer instances; stopped in tearDown.
     */
    AppTestSupport host;
    AppContext store;
    QuoteBook gold;

    @Before
    public void setUp() throws Exception {
        host = new AppTestSupport();
        store = host.app.dataManager;
        // Clearing before the login makes position and order counts start at zero.
        store.clear();
        host.login("demo01", "pass01");
        await(() -> store.getCurrentAccount() != null && store.getSymbols().size() == 3);
        gold = store.getQuoteBook("LLG");
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** Opens positions at the stand-in through the service as the deal screen does. */
    void open(String side, String lot) throws Exception {
        // Each call waits for exactly one more position, so a second order on the same side is a
        // separate position.
        int before = store.getOpenPositions().size();
        // No reply messenger is given; each call binds the service anew.
        MessageDispatcher.sendMarketOrder(null, new Messenger(host.service.onBind(null)), gold, side, lot);
        await(() -> store.getOpenPositions().size() == before + 1);
    }

    static View row(ListView list, int index) {
        // The ListView has no size in the test; measure and layout give it one.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // A null convertView builds a new row from current data on every call, which is what lets
        // the floating-profit poll see updates.
        return list.getAdapter().getView(index, null, list);
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void openPositionListShowsThePositionsWithFloatingProfitMovingWithTicks() throws Exception {
        open("B", "1");
        open("S", "2");
        OpenPositionListActivity screen = host.open(OpenPositionListActivity.class);
        assertEquals(2, screen.listView.getAdapter().getCount());
        OrderEntry buy = null;
        // The buy's row index is looked up by id, since the adapter's order is not assumed.
        for (OrderEntry p : store.getOpenPositions().values()) if ("B".equals(p.side)) buy = p;
        int index = screen.positionList.keys.indexOf(buy.id);
        View row = row(screen.listView, index);
        // Trailing ".0" digits are stripped so both "1" and "1.0" match.
        assertEquals("1", ((TextView) row.findViewById(R.id.lbBuy)).getText().toString().replaceAll("\\.0+$", ""));
        assertEquals("", ((TextView) row.findViewById(R.id.lbSell)).getText().toString());
        String first = ((TextView) row.findViewById(R.id.lbFloat)).getText().toString();
        // Polls until a tick changes the floating profit shown.
        await(() -> !first.equals(((TextView) row(screen.listView, index).findViewById(R.id.lbFloat)).getText().toString()));
    }

    OrderEntry only() {
        return store.getOpenPositions().values().iterator().next();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void detailPopupShowsThePositionAndOpensItsReferenceAndItsCloseByLimitOrStop() throws Exception {
        open("B", "1");
        OrderEntry position = only();
        // A working limit that closes the position shows in its detail; a plain working order is passed over.
        Messenger service = new Messenger(host.service.onBind(null));
        // 90% of the first price and 110% of the second keep both orders well away from the
        // market.
        String below = FormatUtils.format(gold.getPrices()[0] * 0.9, gold.digits, gold.digits);
        String above = FormatUtils.format(gold.getPrices()[1] * 1.1, gold.digits, gold.digits);
        // A buy with no position link, which the detail passes over.
        MessageDispatcher.sendOrder(service, null, gold.symbol, "B", "1", below, 2, 0, "-1", "-1", 0, "-1", "-1");
        // A sell linked to the position's id, which shows as its closing limit.
        MessageDispatcher.sendOrder(service, null, gold.symbol, "S", "1", above, 2, 0, position.getIdString(), "-1", 0, "-1", "-1");
        await(() -> store.getOrders().size() == 2);
        OpenPositionListActivity screen = host.open(OpenPositionListActivity.class);
        row(screen.listView, 0).performClick();
        await(() -> screen.detailPopup != null && screen.detailPopup.view.isShowing());
        OpenPositionDetailPopup popup = screen.detailPopup;
        assertEquals(above, popup.getLimitText().getText().toString());
        // With no closing stop the detail shows "-".
        assertEquals("-", popup.getStopText().getText().toString());
        assertEquals(position.getIdString(), popup.getTitleText().getText().toString());
        assertEquals(screen.getString(R.string.lb_buy), popup.getBuySellText().getText().toString());
        popup.getReferenceButton().performClick();
        assertEquals(LiquidationActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        // The reference button opens the liquidation screen, closes the popup and selects the
        // position.
        assertFalse(popup.view.isShowing());
        assertEquals(position, host.app.getSelectedGroup());
        for (int type = 0; type < 2; type++) {
            // Clearing the selection each time shows that the close button sets it again.
            host.app.setSelectedGroup(-1);
            row(screen.listView, 0).performClick();
            await(popup.view::isShowing);
            // type 0 takes the close-by-limit button and type 1 the close-by-stop button.
            View button = type == 0 ? popup.getCloseLimitButton() : popup.getCloseStopButton();
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            assertEquals(OrderActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
            // Closing a buy opens a sell order, with longShort equal to the button's type.
            assertEquals("S", host.app.getBuySell());
            assertEquals(type, host.app.longShort);
            assertEquals(position, host.app.getSelectedGroup());
        }
    }

    @Test
    public void multiLiquidationSelectsAllOrNoneOrSomeAndTheStandInClosesThem() throws Exception {
        open("B", "1");
        open("B", "2");
        open("S", "1");
        OpenPositionListActivity screen = host.open(OpenPositionListActivity.class);
        View liquidate = screen.findViewById(R.id.btnLiq);
        // The first click only enters selection mode; the second, after rows are picked, asks for
        // confirmation.
        liquidate.performClick();
        assertTrue(screen.selectionMode);
        assertEquals(View.VISIBLE, screen.liquidateView.getVisibility());
        screen.findViewById(R.id.llSelectAll).performClick();
        assertFalse(screen.positionList.getSelected().containsValue(false));
        screen.findViewById(R.id.llUnSelectAll).performClick();
        assertFalse(screen.positionList.getSelected().containsValue(true));
        // Each row click toggles the selection of that position.
        row(screen.listView, 0).performClick();
        row(screen.listView, 1).performClick();
        liquidate.performClick();
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(screen.getString(R.string.msg_request_sent), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.selectionMode);
        await(() -> store.getOpenPositions().size() == 1);
        // After the three opening requests, one more request per picked position.
        assertEquals(2, host.standIns.tradingOne.requests("4|1").size() - 3);
    }

    @Test
    public void liquidationScreenClosesThePickedLotWithItsSlippageAndRefusesLotZero() throws Exception {
        open("B", "2");
        OrderEntry position = only();
        // With no position picked, the screen opens showing none, and its contract button offers the positions.
        host.app.setSelectedGroup(-1);
        LiquidationActivity none = host.open(LiquidationActivity.class);
        assertEquals("", none.lotButton.getText().toString());
        none.contractButton.performClick();
        assertTrue(none.lotPanel.isShowing());
        host.app.setSelectedGroup(position.id);
        LiquidationActivity screen = host.open(LiquidationActivity.class);
        screen.contractButton.performClick();
        assertTrue(screen.lotPanel.isShowing());
        // Confirming the contract panel picks the position and fills in its whole lot of 2.
        screen.lotPanel.rightButton.performClick();
        assertEquals(position, host.app.getSelectedGroup());
        assertEquals(FormatUtils.formatLots(2), screen.lotButton.getText().toString());
        for (String lot : new String[] { "5", "0", "1" }) {
            screen.lotButton.performClick();
            screen.contractPanel.input.setText(lot);
            screen.contractPanel.rightButton.performClick();
            // Only the 0 entry is submitted; it is refused, the screen stays and no closing
            // request is sent.
            if (!lot.equals("0")) continue;
            screen.submitButton.performClick();
            click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            assertFalse(screen.isFinishing());
            assertEquals(1, host.standIns.tradingOne.requests("4|1").size());
        }
        // The last value entered, 1, is what gets submitted.
        assertEquals("1", screen.lotButton.getText().toString());
        screen.slippageButton.performClick();
        screen.slippagePanel.input.setText("3");
        screen.slippagePanel.rightButton.performClick();
        screen.submitButton.performClick();
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        // Closing one of two lots leaves 100.0 units.
        await(() -> position.lots == 100.0);
        MessageMap request = host.standIns.tradingOne.requests("4|1").get(1);
        assertEquals(position.id + "|100.0,", request.get("liqref"));
        // The slippage entered is sent as "trail".
        assertEquals("3", request.get("trail"));
        // Exactly one closing request followed the opening one.
        assertEquals(1, host.standIns.tradingOne.requests("4|1").size() - 1);
    }

    @Test
    public void summaryPerContractAndSideShowsItsDetailAndClosesAllOfTheSide() throws Exception {
        open("B", "1");
        open("B", "2");
        open("S", "1");
        OpenPositionSummaryActivity screen = host.open(OpenPositionSummaryActivity.class);
        // One row per side of LLG: buys and sells.
        assertEquals(2, screen.listView.getAdapter().getCount());
        // The buys' cell carries the tag "LLG|B"; the row order is not assumed, so both rows are
        // tried.
        View buys = row(screen.listView, 0).findViewWithTag("LLG|B");
        (buys != null ? buys : row(screen.listView, 1).findViewWithTag("LLG|B")).performClick();
        await(() -> screen.detailPopup != null && screen.detailPopup.view.isShowing());
        OpenSummaryDetailPopup popup = screen.detailPopup;
        // The buy side holds 1 + 2 = 3 units.
        assertEquals("3", popup.getUnitsText().getText().toString().replaceAll("\\.0+$", ""));
        assertEquals(screen.getString(R.string.lb_buy), popup.getBuySellText().getText().toString());
        // Close all opens the position list, which raises its confirmation at once; yes closes
        // both buys and leaves the sell.
        popup.getCloseAllButton().performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(OpenPositionListActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(OpenPositionListActivity.class, next).setup();
        idle();
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        await(() -> store.getOpenPositions().size() == 1);
        assertEquals("S", only().side);
    }
}
