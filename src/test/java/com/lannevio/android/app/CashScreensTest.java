package com.lannevio.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.ListView;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.Localizer;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cash movement requests, the cash history and the online statement against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CashScreensTest {
    AppTestSupport t;
    final String today = FormatUtils.formatDate(new Date());

    @Before
    public void setUp() throws Exception {
        t = new AppTestSupport();
        t.app.dataManager.clear(); // the store outlives the test before
        t.login("demo01", "pass01");
        AppTestSupport.await(() -> t.app.dataManager.getCurrentAccount() != null);
    }

    @After
    public void tearDown() throws Exception {
        t.stop();
    }

    /** Fills the cash movement form and submits it; the confirm dialog is left open. */
    CashMovementActivity submit(boolean in, String amount, String password) {
        CashMovementActivity screen = t.open(CashMovementActivity.class);
        screen.buySellSwitch.toggle.setChecked(in);
        screen.amountInput.setText(amount);
        screen.passwordInput.setText(password);
        screen.submitButton.performClick();
        return screen;
    }

    void confirm(CashMovementActivity screen) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertTrue(screen.isFinishing());
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.msg_request_sent)));
    }

    @Test
    public void depositAndWithdrawalReachTheStandInAndShowInTheCashHistory() throws Exception {
        CashMovementActivity deposit = submit(true, "500", "pass01");
        assertEquals(FormatUtils.localize("are_you_sure_in"),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        confirm(deposit);
        AppTestSupport.await(() -> t.app.dataManager.getCurrentAccount().balance == 100500.0);
        CashMovementActivity withdrawal = submit(false, "200.5", "pass01");
        assertEquals(FormatUtils.localize("are_you_sure_out"),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        confirm(withdrawal);
        AppTestSupport.await(() -> t.app.dataManager.getCurrentAccount().balance == 100299.5);
        assertEquals("2", t.standIns.tradingOne.requests("2|47").get(1).get("type"));

        t.app.dataManager.refresh();
        CashMovementHistoryListActivity history = t.open(CashMovementHistoryListActivity.class);
        ListView list = history.historyList;
        AppTestSupport.await(() -> list.getAdapter().getCount() == 2);
        list.getAdapter().getView(0, null, list).findViewById(R.id.llHistory).performClick();
        AppTestSupport.await(() -> HistoryScreensTest.field(history, "historyHelper") != null);
        CashMovementDetailPopup popup = (CashMovementDetailPopup) HistoryScreensTest.field(history, "historyHelper");
        assertTrue(popup.view.isShowing());
        assertTrue(popup.getAmountText().getText().toString().matches("-?200\\.50|500\\.00"));
        assertEquals("111-222-333", popup.getBankAccountText().getText().toString());
        HistoryScreensTest.search(history, history.header, "2001-01-01", "2001-01-31");
        AppTestSupport.await(() -> list.getAdapter().getCount() == 0);
        history.findViewById(R.id.btnToday).performClick();
        AppTestSupport.await(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void cashHistoryDetailShowsTheRequestDateAndTimeOnce() throws Exception {
        confirm(submit(true, "500", "pass01"));
        AppTestSupport.await(() -> t.app.dataManager.getCurrentAccount().balance == 100500.0);
        t.app.dataManager.refresh();
        CashMovementHistoryListActivity history = t.open(CashMovementHistoryListActivity.class);
        AppTestSupport.await(() -> history.historyList.getAdapter().getCount() == 1);
        history.historyList.getAdapter().getView(0, null, history.historyList).findViewById(R.id.llHistory).performClick();
        AppTestSupport.await(() -> HistoryScreensTest.field(history, "historyHelper") != null);
        String shown = ((CashMovementDetailPopup) HistoryScreensTest.field(history, "historyHelper")).getRequestDateText().getText().toString();
        assertTrue(shown, shown.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d ?"));
    }

    @Test
    public void aRefusedWithdrawalShowsTheServersAnswerOnce() throws Exception {
        submit(false, "200000", "pass01");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String refused = Localizer.getText(t.app, "1000", t.app.locale) + "\"not enough balance\"";
        AppTestSupport.await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        int shown = ShadowToast.shownToastCount();
        t.open(DashboardActivity.class); // registers, and the service answers it with code 0
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void badInputIsRefusedWithItsMessageAndNothingIsSent() throws Exception {
        submit(true, "", "pass01");
        assertEquals(t.app.getString(R.string.lb_margin_error), ShadowToast.getTextOfLatestToast());
        submit(true, "100", "");
        assertEquals(t.app.getString(R.string.lb_margin_error), ShadowToast.getTextOfLatestToast());
        submit(false, "100.123", "pass01");
        assertEquals(t.app.getString(R.string.msg_711), ShadowToast.getTextOfLatestToast());
        AppTestSupport.idle();
        assertTrue(t.standIns.tradingOne.requests("2|47").isEmpty());
    }

    @Test
    public void onlineStatementLoadsTheStatementOfTheChosenDates() throws Exception {
        CashMovementActivity deposit = submit(true, "750", "pass01");
        confirm(deposit);
        AppTestSupport.await(() -> t.app.lastUpdate != null && t.app.dataManager.getCurrentAccount().balance == 100750.0);
        OnLineStatementActivity screen = t.open(OnLineStatementActivity.class);
        Button from = screen.findViewById(R.id.btnFrom);
        assertEquals(today, from.getText().toString());
        // A from date after the trade date is refused.
        from.performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        screen.fromPicker.picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        screen.fromPicker.popup.findView(R.id.btnOK).performClick();
        assertEquals(screen.getString(R.string.msg_311), ShadowToast.getTextOfLatestToast());
        screen.fromPicker.picker.updateDate(2001, 0, 1);
        screen.fromPicker.popup.findView(R.id.btnOK).performClick();
        assertEquals("2001-01-01", from.getText().toString());
        screen.findViewById(R.id.btnSubmit).performClick();
        String url = shadowOf(screen.webView).getLastLoadedUrl();
        assertEquals("http://trade-one.example/web/accountbalance.asp?ac=A1001&fd=2001-01-01&td=" + today, url);
        String page = new String(new URL(url).openStream().readAllBytes(), "UTF-8");
        assertTrue(page.contains("<td>750.00</td>"));
        assertTrue(page.contains("<p id=\"balance\">100750.00</p>"));
    }
}
