package com.lannevio.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.chart.library.Interval;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.AccountServer;

/** The chart screen in landscape (engine B, ChartContainerView) against the chart stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ChartActivityTest {
    AppTestSupport s;
    DashboardActivity dashboard;
    ActivityController<ChartActivity> controller;
    ChartActivity chart;
    List<String> requests;

    @Before
    public void setUp() throws Exception {
        s = new AppTestSupport();
        s.login("demo01", "pass01");
        // What the launcher screen does with the account service's contract list (LLG is charted as XAUUSD).
        AppConfig.loadContracts(s.app, new String(Files.readAllBytes(Paths.get(AccountServer.CONTRACTS)), "UTF-8"));
        dashboard = s.open(DashboardActivity.class);
        requests = s.standIns.chart.historyRequests;
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        s.stop();
    }

    /** The chart page (28) for the contract, as a price-list row asks for it. */
    void openChart(String contract) throws Exception {
        Bundle data = new Bundle();
        data.putString("contract", contract);
        dashboard.sendMessage(28, data);
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(ChartActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(ChartActivity.class, intent).setup();
        chart = controller.get();
        AppTestSupport.idle();
    }

    void pick(ChartPickerPopup<?> picker, View opener, String name) {
        opener.performClick();
        picker.wheel.setCurrentItem(picker.names.indexOf(name));
        picker.selectButton.performClick();
    }

    @Test
    public void opensForTheSelectedContractAndLoadsItsBars() throws Exception {
        openChart("LLG");
        AppTestSupport.await(() -> chart.chart != null && chart.chart.hasData());
        assertEquals("XAUUSD*" + Interval.Hourly.getCode(), requests.get(0));
        assertEquals(View.VISIBLE, chart.findViewById(R.id.chartView).getVisibility());
        assertEquals(s.app.getCategory().getName(Locale.getDefault()), chart.chartNameInput.getText().toString());
    }

    @Test
    public void pickersReloadAndResetGoesBackToTheHourlyCandles() throws Exception {
        openChart("LLG");
        AppTestSupport.await(() -> requests.size() == 1);
        pick(chart.periodPicker, chart.periodInput, "Daily");
        AppTestSupport.await(() -> requests.contains("XAUUSD*" + Interval.Daily.getCode()));
        assertEquals(Interval.Daily, chart.selectedChart);
        pick(chart.chartPicker, chart.nameInput, "OHLC");
        assertEquals("OHLC", chart.nameInput.getText().toString());
        pick(chart.chartDialog, chart.chartNameInput, s.app.dataManager.getQuoteBook("LLS").getName(Locale.getDefault()));
        assertEquals("LLS", s.app.getCategory().symbol);
        AppTestSupport.await(() -> requests.contains("LLSUSD*" + Interval.Daily.getCode()));

        chart.findViewById(R.id.btnReset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> requests.contains("LLSUSD*" + Interval.Hourly.getCode()));
        assertEquals("Candle", chart.nameInput.getText().toString());
    }

    @Test
    public void drawToggleIsUncheckedWhenTheDrawingEndsOrTheChartRedraws() throws Exception {
        openChart("LLG");
        ToggleButton draw = (ToggleButton) chart.findViewById(R.id.btnDraw);
        draw.performClick();
        assertTrue(draw.isChecked());
        chart.refresh();
        assertFalse(draw.isChecked());
        draw.performClick();
        pick(chart.periodPicker, chart.periodInput, "Daily");
        AppTestSupport.idle();
        assertFalse(draw.isChecked());
    }

    /** A contract without a chart symbol hides the chart; no history is asked for. */
    @Test
    public void contractWithoutAChartHidesIt() throws Exception {
        FormatUtils.getChartMap().remove("EUR"); // as a contract list without its chart symbol leaves it
        openChart("EUR");
        assertEquals(View.INVISIBLE, chart.findViewById(R.id.chartView).getVisibility());
        assertTrue(requests.isEmpty());
    }

    /** Portrait holds engine A, whose licence check refuses this package: the screen opens without a chart. */
    @Test
    @Config(qualifiers = "port")
    public void portraitOpensWithoutAChartWhenTheEngineRefuses() throws Exception {
        openChart("LLG");
        assertNull(chart.chart);
        assertEquals(View.INVISIBLE, chart.findViewById(R.id.chartView).getVisibility());
        ToggleButton draw = (ToggleButton) chart.findViewById(R.id.btnDraw);
        draw.performClick();
        assertFalse(draw.isChecked());
    }

    /** Opened in portrait the screen says why it has no chart; turned to landscape it loads the chart. */
    @Test
    @Config(qualifiers = "port")
    public void turningToLandscapeShowsTheChart() throws Exception {
        openChart("LLG");
        assertEquals(chart.getString(R.string.license_message), ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        AppTestSupport.idle();
        chart = controller.get();
        AppTestSupport.await(() -> chart.chart != null && chart.chart.hasData());
        assertEquals("XAUUSD*" + Interval.Hourly.getCode(), requests.get(0));
        assertEquals(View.VISIBLE, chart.findViewById(R.id.chartView).getVisibility());
    }

    /** Service code 10 (ChartRefreshProcessor, notification 6) is the transaction status page's relay. */
    @Test
    public void serviceCode10OpensTheTransactionStatus() throws Exception {
        dashboard.sendMessage(10);
        assertEquals(TransactionListActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }
}
