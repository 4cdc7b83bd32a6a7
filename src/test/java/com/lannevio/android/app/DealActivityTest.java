/*
 * Tests the deal screen opened on LLG as a buy after login: openOnGold waits until the quote
 * exists and is loaded, then sets category and side on the app, which the screen reads when it
 * starts. Inputs go through ValueHelperPopup instances opened by their field and applied with
 * rightButton, and submit() confirms the order dialog; a good order reaches tradingOne as a
 * request under "4|1", a bad one is refused with a toast while the screen stays open. rate()
 * derives test prices from the reference rate the screen shows in tvLimit, so the values track the
 * live quote.
 */
package com.lannevio.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.Localizer;
import com.lannevio.android.app.util.MessageMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.TradingServer;

/** The market deal screen (page 14) logged in against the trading stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DealActivityTest {
    AppTestSupport support;
    TradingServer trading;
    QuoteBook gold;
    DealActivity screen;

    @Before
    public void openOnGold() throws Exception {
        support = new AppTestSupport();
        trading = support.standIns.tradingOne;
        support.login("demo01", "pass01");
        AppTestSupport.await(() -> support.app.dataManager.getQuote("LLG") != null
                && support.app.dataManager.isLoaded("LLG"));
        gold = support.app.dataManager.getQuote("LLG");
        support.app.setCategory(gold);
        support.app.setBuySell("B");
        // Category and side must be set before opening, since the screen is built from them.
        screen = support.open(DealActivity.class);
    }

    @After
    public void stop() throws Exception {
        screen.finish();
        support.stop();
    }

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the field's helper, types value and applies it. */
    void enter(int field, ValueHelperPopup helper, String value) {
        // The field click must open its helper, and rightButton must apply the typed value and
        // close it; both are asserted so a helper that stays open fails here instead of later.
        screen.findViewById(field).performClick();
        assertTrue(helper.isShowing());
        helper.input.setText(value);
        helper.rightButton.performClick();
        assertFalse(helper.isShowing());
    }

    void submit() {
        // Submit shows a confirm dialog; Yes sends, and idle runs the outcome, either the refusal
        // toast or finishing.
        screen.findViewById(R.id.btnSubmit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    String rate(double offset) {
        // Reads the reference rate, adds offset and formats it: with tvLimit at "1800.50",
        // rate(10) gives "1810.50" and rate(-5) gives "1795.50"; 0 is the parse fallback.
        return FormatUtils.format(FormatUtils.parseDouble(text(R.id.tvLimit), 0) + offset, 2, 2);
    }

    @Test
    public void marketDealWithLimitStopGoodTillAndCommentReachesTheStandInAndFills() throws Exception {
        // Set here and checked at the end, so a deal must leave the login name as it was.
        support.app.setLoginName("demo01");
        String limit = rate(10), stop = rate(-10);
        // A lot of 0.2 is sent as amount "20.0" below.
        enter(R.id.btnLot, screen.noteHelper, "0.2");
        screen.buyLimitOn.setChecked(true);
        enter(R.id.btnLimit, screen.priceHelper, limit);
        screen.sellLimitOn.setChecked(true);
        enter(R.id.btnStop, screen.limitHelper, stop);
        screen.buyEodOn.setChecked(true);
        enter(R.id.tvDealRef, screen.commentHelper, "hedge");
        submit();
        AppTestSupport.await(() -> support.app.dataManager.getOpenPositions().size() == 1);
        MessageMap request = trading.requests("4|1").get(0);
        assertEquals("deal", request.get("order"));
        assertEquals("LLG", request.get("contract"));
        assertEquals("B", request.get("b/s"));
        assertEquals("20.0", request.get("amount"));
        assertEquals(limit, request.get("profitrate"));
        assertEquals(stop, request.get("cutrate"));
        // The checked buyEodOn reaches the request as goodtil "2".
        assertEquals("2", request.get("goodtil"));
        assertEquals("hedge", request.get("comment"));
        // A successful deal closes the screen.
        assertTrue(screen.isFinishing());
        assertEquals("demo01", support.app.getLoginName());
    }

    void refused(String code) throws Exception {
        submit();
        // The toast must show the localized text for the code in the app's locale, and the screen
        // must stay open for another try.
        assertEquals(Localizer.getText(screen.resources, code, support.app.locale), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void eachCheckRefusesItsBadInputWithItsMessage() throws Exception {
        // The checks are met one at a time: each input is made valid before the next bad one is
        // tried, so every refusal comes from the field just broken.
        enter(R.id.btnLot, screen.noteHelper, "0.0");
        refused("616");
        enter(R.id.btnLot, screen.noteHelper, "1.0");
        screen.buyLimitOn.setChecked(true);
        enter(R.id.btnLimit, screen.priceHelper, "0");
        refused("615");
        enter(R.id.btnLimit, screen.priceHelper, rate(-5)); // a buy's limit below the bid
        refused("615");
        enter(R.id.btnLimit, screen.priceHelper, rate(5));
        screen.sellLimitOn.setChecked(true);
        enter(R.id.btnStop, screen.limitHelper, rate(5)); // a buy's stop above the bid
        refused("615");

        // Switching to sell flips the direction sign to "<" and makes tvLimit show the ask, so
        // rate() now works from the ask.
        screen.findViewById(R.id.tbBuySell).performClick(); // to sell: the rates are the ask
        assertEquals("S", support.app.getBuySell());
        assertEquals("<", text(R.id.tvLDirect));
        assertEquals(FormatUtils.format(gold.getPrices()[1], 2, 2), text(R.id.tvLimit));
        screen.buyLimitOn.setChecked(true);
        screen.sellLimitOn.setChecked(true);
        enter(R.id.btnLimit, screen.priceHelper, rate(5)); // a sell's limit above the ask
        enter(R.id.btnStop, screen.limitHelper, rate(10));
        // Both rates above the ask are refused.
        refused("615");
        enter(R.id.btnLimit, screen.priceHelper, rate(-5));
        enter(R.id.btnStop, screen.limitHelper, rate(-5)); // a sell's stop below the ask
        refused("615");
        // No refused submit may send anything to tradingOne.
        assertTrue(trading.requests("4|1").isEmpty());
    }

    @Test
    public void helpersSeedFromTheirFieldApplyOnLoadAndLeaveItOnReset() throws Exception {
        String limit = text(R.id.btnLimit);
        screen.findViewById(R.id.btnLimit).performClick();
        // The helper opens seeded with the field's text and shows tvLimit as its reference.
        assertEquals(limit, screen.priceHelper.getValue());
        assertEquals(text(R.id.tvLimit), screen.priceHelper.reference.getText().toString());
        screen.priceHelper.input.setText("1.00");
        // leftButton closes the popup without applying, so the field keeps its old text.
        screen.priceHelper.leftButton.performClick();
        assertFalse(screen.priceHelper.isShowing());
        assertEquals(limit, text(R.id.btnLimit));

        String endOfDay = screen.getString(R.string.tb_end_of_day);
        screen.findViewById(R.id.btnStopGT).performClick();
        // One targetHelper serves both good-till fields and is reseeded from whichever field
        // opened it, so setting the stop to end of day leaves the limit field at cancel.
        screen.targetHelper.wheel.setCurrentItem(1);
        screen.targetHelper.rightButton.performClick();
        assertEquals(endOfDay, text(R.id.btnStopGT));
        assertEquals(screen.getString(R.string.tb_cancel), text(R.id.btnLimitGT));
        screen.findViewById(R.id.btnLimitGT).performClick();
        assertEquals(screen.getString(R.string.tb_cancel), screen.targetHelper.getValue());
        screen.targetHelper.leftButton.performClick();
        screen.findViewById(R.id.btnStopGT).performClick();
        assertEquals(endOfDay, screen.targetHelper.getValue());

        QuoteBook silver = support.app.dataManager.getQuote("LLS");
        String goldName = text(R.id.btnContract);
        screen.symbolField.performClick();
        assertEquals(goldName, screen.symbolPicker.getSelectedName());
        // Steps the wheel one item per pass until the index holds silver: if silver is at index 2,
        // passes 0 and 1 set items 1 and 2, and pass 2 stops.
        for (int i = 0; !silver.equals(screen.quoteMap.get(i)); i++)
            screen.symbolPicker.contractWheel.setCurrentItem(i + 1);
        screen.symbolPicker.commitButton.performClick();
        // Committing makes silver the app's category and refills the screen: the contract button
        // shows the picked name, and btnLimit shows silver's bid formatted with 3, 3 rather than
        // gold's 2, 2.
        assertEquals(silver, support.app.getCategory());
        assertEquals(screen.symbolPicker.getSelectedName(), text(R.id.btnContract));
        assertFalse(goldName.equals(text(R.id.btnContract)));
        assertEquals(FormatUtils.format(silver.getPrices()[0], 3, 3), text(R.id.btnLimit));
    }
}
