package com.lannevio.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.FormatUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.TradingServer;

/** The contract detail screen (page 7) logged in against the trading stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContractDetailActivityTest {
    AppTestSupport support;
    TradingServer trading;
    QuoteBook gold;
    ContractDetailActivity screen;

    @Before
    public void openOnGold() throws Exception {
        support = new AppTestSupport();
        trading = support.standIns.tradingOne;
        support.login("demo01", "pass01");
        AppTestSupport.await(() -> support.app.dataManager.getQuote("LLG") != null
                && support.app.dataManager.isLoaded("LLG"));
        gold = support.app.dataManager.getQuote("LLG");
        support.app.setSelectedContract(gold);
        screen = support.open(ContractDetailActivity.class);
    }

    @After
    public void stop() throws Exception {
        screen.finish();
        support.stop();
    }

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    String price(double value) {
        return FormatUtils.format(value, gold.digits, gold.digits);
    }

    void click(int id) {
        screen.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void quoteShowsBidAskHighLowAndFollowsTheTicks() throws Exception {
        assertEquals(gold.getName(screen.getDisplayLocale()), text(R.id.btnContract));
        String first = text(R.id.tvBid1);
        AppTestSupport.await(() -> !text(R.id.tvBid1).equals(first));
        AppTestSupport.await(() -> text(R.id.tvBid1).equals(price(gold.getPrices()[0]))
                && text(R.id.tvAsk1).equals(price(gold.getPrices()[1]))
                && text(R.id.tvHigh).equals(price(gold.lastBid)) && text(R.id.tvLow).equals(price(gold.lastAsk)));
        assertTrue(gold.lastBid >= gold.lastAsk);
    }

    @Test
    public void buyAndSellAtMarketAskFirstAndOnlyAConfirmDeals() throws Exception {
        click(R.id.rlAsk);
        answer(DialogInterface.BUTTON_NEGATIVE);
        click(R.id.rlBid);
        answer(DialogInterface.BUTTON_NEGATIVE);
        Thread.sleep(300);
        assertTrue(trading.requests("4|1").isEmpty());

        click(R.id.rlAsk);
        answer(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.await(() -> support.app.dataManager.getOpenPositions().size() == 1);
        click(R.id.rlBid);
        answer(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.await(() -> support.app.dataManager.getOpenPositions().size() == 2);
        assertEquals("B", trading.requests("4|1").get(0).get("b/s"));
        assertEquals("S", trading.requests("4|1").get(1).get("b/s"));
        assertEquals("100.0", trading.requests("4|1").get(1).get("amount"));
    }

    @Test
    public void orderMenuOpensTheDealAndTheOrderScreens() throws Exception {
        click(R.id.btnAction);
        assertTrue(screen.orderMenu.isShowing());
        screen.orderMenu.findView(R.id.llSell).performClick();
        assertFalse(screen.orderMenu.isShowing());
        assertEquals(DealActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertEquals("S", support.app.getBuySell());

        click(R.id.btnAction);
        screen.orderMenu.findView(R.id.llBuyStop).performClick();
        assertEquals(OrderActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        assertEquals("B", support.app.getBuySell());
    }

    @Test
    public void pickersFillLotLimitAndStopAndTheLotPickerSwitchesContract() throws Exception {
        click(R.id.btnLot);
        assertEquals("1.0", screen.lotPicker.getValue());
        screen.lotPicker.input.setText("2.5");
        QuoteBook silver = support.app.dataManager.getQuote("LLS");
        screen.lotPicker.wheel.setCurrentItem(screen.contracts.indexOf(silver));
        screen.lotPicker.rightButton.performClick();
        AppTestSupport.idle();
        assertFalse(screen.lotPicker.isShowing());
        assertEquals("2.5", screen.getLot());
        assertEquals(silver, support.app.getSelectedContract());
        AppTestSupport.await(() -> text(R.id.btnContract).equals(silver.getName(screen.getDisplayLocale())));

        click(R.id.btnLimit);
        screen.limitPicker.input.setText("23.400");
        screen.limitPicker.leftButton.performClick();
        assertEquals("", text(R.id.btnLimit));
        click(R.id.btnLimit);
        screen.limitPicker.input.setText("23.400");
        screen.limitPicker.rightButton.performClick();
        click(R.id.btnStop);
        screen.stopPicker.input.setText("22.900");
        screen.stopPicker.rightButton.performClick();
        AppTestSupport.idle();
        assertEquals("23.400", text(R.id.btnLimit));
        assertEquals("22.900", text(R.id.btnStop));
        click(R.id.btnStop);
        assertEquals("22.900", screen.stopPicker.getValue());
    }

    @Test
    public void chartOpensByButtonAndOnceOnTurningToLandscape() throws Exception {
        click(R.id.btnChart);
        Intent chart = AppTestSupport.nextStarted();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());

        screen.orientationListener.onOrientationChanged(90); // started on its side: no chart
        screen.orientationListener.onOrientationChanged(0);
        AppTestSupport.idle();
        Thread.sleep(300);
        AppTestSupport.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        screen.orientationListener.onOrientationChanged(85);
        screen.orientationListener.onOrientationChanged(95);
        assertTrue(AppTestSupport.nextStarted().getBooleanExtra("landscape", false));
        Thread.sleep(300);
        AppTestSupport.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
