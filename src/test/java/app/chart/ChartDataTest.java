/*
 * Loads history and a live feed into a ChartView under Robolectric, from a local ChartServer with
 * a history port and a feed port. A real Activity holds a ChartContainerView under the id the
 * ChartView is given. The listener counts ready and error callbacks, and each test waits on those
 * counts with await before checking the series. Times are formatted in UTC and prices turned into
 * whole fifth-decimal units so comparisons are exact. tearDown releases the chart before closing
 * its server.
 */
package app.chart;

import static com.lannevio.android.app.AppTestSupport.await;
import static com.lannevio.android.app.AppTestSupport.idle;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;

import com.lannevio.android.app.IdResources;
import com.lannevio.android.chart.ChartContainerView;
import com.lannevio.chart.library.ChartListener;
import com.lannevio.chart.library.ChartStyle;
import com.lannevio.chart.library.Interval;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ChartServer;

/** History loading and the live feed of a chart against the chart stand-in on chart.example. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChartDataTest {

    private ChartServer server;
    private Activity activity;
    private ChartContainerView container;
    private ChartView chart;
    /**
     * Cumulative over a test, so a second load waits for a count above 1.
     */
    private int ready, errors;
    private final ChartListener listener = new ChartListener() {
        public void onError() { errors++; }
        public void onDataReady() { ready++; }
        public void onClosed() {}
        public void refresh() {}
    };

    @Before
    public void setUp() throws Exception {
        // ChartServer.DATA is the bar file the server answers from.
        server = new ChartServer("chart.example", 8084, 8085, ChartServer.DATA).start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new ChartContainerView(activity, null);
        container.setId(IdResources.chartView);
        activity.setContentView(container);
        // engine B streams on the history port + 1
        chart = new ChartView(activity, IdResources.chartView, "chart.example", 8084, Color.RED, Color.GREEN, ChartStyle.Candle);
        // The listener is set before any load so no callback is missed.
        chart.setChart(listener);
    }

    @After
    public void tearDown() throws Exception {
        chart.release();
        server.close();
    }

    /** Bar start times in UTC. */
    private static List<String> times(List<?> points, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // UTC keeps the formatted times independent of the machine's zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<String> out = new ArrayList<>();
        for (Object date : points)
            out.add(format.format((Date) date));
        return out;
    }

    /** Prices in units of the fifth decimal. */
    private static List<Long> points(List<?> prices) {
        List<Long> out = new ArrayList<>();
        for (Object p : prices)
            out.add(Math.round((Double) p * 1e5));
        return out;
    }

    @Test
    public void historyIsLoadedIntoTheSeriesAsServed() throws Exception {
        chart.load("EURUSD", Interval.FiveMinute); // the stand-in aggregates its minute bars
        // Waits for either outcome, then requires that it was data and not an error.
        await(() -> ready + errors > 0);
        assertEquals(1, ready);
        // The twelve minute bars served fall into three five-minute buckets, and the first bucket
        // opens at the first minute's open, 110000.
        assertEquals(List.of("10:00", "10:05", "10:10"), times(chart.data.points, "HH:mm"));
        assertEquals(List.of(110000L, 109960L, 110030L), points(chart.data.opens));
        assertEquals(List.of(110090L, 110130L, 110070L), points(chart.data.highs));
        assertEquals(List.of(109950L, 109940L, 110010L), points(chart.data.lows));
        assertEquals(List.of(109960L, 110030L, 110060L), points(chart.data.closes));
        chart.load("EURUSD", Interval.Minute); // a second load refreshes the series in place
        await(() -> ready + errors > 1);
        assertEquals(12, chart.data.points.size());
        assertEquals(List.of(110000L, 110020L, 110070L), points(chart.data.opens.subList(0, 3)));
    }

    @Test
    public void barsAMonthApartKeepTheirDates() throws Exception {
        // two daily bars 30 days, 43200 minutes, apart
        Path data = Files.createTempFile("chart-bars", ".csv");
        Files.write(data, List.of("BAR,EURUSD,5,202401021000,1.10000,1.10050,1.09980,1.10020,12",
                "BAR,EURUSD,5,202402011000,1.10020,1.10080,1.10010,1.10070,9"));
        // Uses its own ports so it does not clash with the server from setUp, which is still
        // running.
        ChartServer gapServer = new ChartServer("chart.example", 8086, 8087, data.toString()).start();
        ChartView daily = new ChartView(activity, IdResources.chartView, "chart.example", 8086, Color.RED, Color.GREEN, ChartStyle.Candle);
        daily.setChart(listener);
        // The finally block releases the chart and removes the server and temp file even when an
        // assertion fails.
        try {
            daily.load("EURUSD", Interval.Daily);
            await(() -> ready + errors > 0);
            // Formatted as month and day, each bar keeps its own day despite the long gap between
            // them.
            assertEquals(List.of("01-02", "02-01"), times(daily.data.points, "MM-dd"));
        } finally {
            daily.release();
            gapServer.close();
            Files.delete(data);
        }
    }

    @Test
    public void unknownSymbolGivesAnEmptySeriesAndAnError() throws Exception {
        chart.load("NOSUCH", Interval.Minute);
        await(() -> ready + errors > 0);
        // The error leaves the points list empty rather than keeping old data.
        assertEquals(1, errors);
        assertTrue(chart.data.points.isEmpty());
    }

    @Test
    public void feedLogsInFirstThenTicksOfTheSymbolReachTheChart() throws Exception {
        // The feed connects by itself once the ChartView exists, before any load, and the server
        // records its first line.
        await(() -> !server.feedFirstLines.isEmpty());
        assertTrue(server.feedFirstLines.get(0),
                server.feedFirstLines.get(0).matches("\\*LOGIN\\*www\\.quotes\\.example\\|\\d{12}\\|\\d{12}\\*"));
        chart.load("EURUSD", Interval.Minute);
        await(() -> ready > 0);
        server.sendTicks("EURUSD");
        server.sendTicks("XAUUSD"); // another symbol: filtered out
        await(() -> container.crosshair.value == 1.1004);
        // Gives a late tick of the other symbol time to arrive, then runs the main looper, so the
        // check below shows that it was filtered out.
        Thread.sleep(200);
        idle();
        assertEquals(1.1004, container.crosshair.value, 0);
    }

    @Test
    public void droppedFeedIsReported() throws Exception {
        // Waits until the server holds a feed connection and the fetcher reports that it is
        // running.
        await(() -> !server.feedFirstLines.isEmpty() && chart.fetcher.running);
        server.dropFeeds();
        // Passes only when the dropped connection clears the fetcher's running flag.
        await(() -> !chart.fetcher.running);
    }
}
