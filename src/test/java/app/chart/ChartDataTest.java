package app.chart;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import standin.ChartServer;

/** History loading and the price feed against the chart stand-in on chart.example. */
public class ChartDataTest {

    private ChartServer server;

    @Before
    public void setUp() throws Exception {
        server = new ChartServer("chart.example", 0, 0, ChartServer.DATA).start();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static String utc(Object date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format((Date) date);
    }

    /** Prices in units of the fifth decimal. */
    private static List<Long> points(List<?> prices) {
        List<Long> out = new ArrayList<>();
        for (Object p : prices)
            out.add(Math.round((Double) p * 1e5));
        return out;
    }

    @Test
    public void historyIsLoadedAsServedInOrder() {
        // Five-minute bars (interval code 6) aggregated by the stand-in from its minute bars.
        ChartSeriesBase series = new HistoryLoader(null, "chart.example", server.historyPort()).getOrCreate("EURUSD", 6);
        List<String> times = new ArrayList<>();
        for (Object date : series.points)
            times.add(utc(date));
        assertEquals(List.of("10:00", "10:05", "10:10"), times);
        assertEquals(List.of(110000L, 109960L, 110030L), points(series.opens));
        assertEquals(List.of(110090L, 110130L, 110070L), points(series.highs));
        assertEquals(List.of(109950L, 109940L, 110010L), points(series.lows));
        assertEquals(List.of(109960L, 110030L, 110060L), points(series.closes));
        assertEquals(3, series.pointCount);
    }

    @Test
    public void unknownSymbolGivesAnEmptySeries() {
        ChartSeriesBase series = new HistoryLoader(null, "chart.example", server.historyPort()).getOrCreate("NOSUCH", 1);
        assertEquals("NOSUCH", series.title);
        assertTrue(series.points.isEmpty());
    }

    @Test
    public void feedLogsInFirstThenDeliversTheSymbolsTicksAndReportsADrop() throws Exception {
        List<PriceTick> ticks = new CopyOnWriteArrayList<>();
        PriceFeed feed = new PriceFeed("chart.example", server.feedPort());
        feed.listener = ticks::add;
        feed.symbol = "EURUSD";
        feed.filterOn = true;
        Thread thread = new Thread(feed);
        thread.start();
        for (int i = 0; i < 100 && server.feedFirstLines.isEmpty(); i++)
            Thread.sleep(50);
        assertTrue(server.feedFirstLines.get(0), server.feedFirstLines.get(0).matches("\\*LOGIN\\*www\\.quotes\\.example\\|\\d{12}\\|\\d{12}\\*"));

        server.sendTicks("EURUSD");
        server.sendTicks("XAUUSD");
        for (int i = 0; i < 100 && ticks.size() < 3; i++)
            Thread.sleep(50);
        Thread.sleep(100);
        assertEquals(3, ticks.size());
        assertEquals("1.10040", ticks.get(2).bid);
        assertEquals((12 * 60 + 10) * 1000, ticks.get(2).time.getTime() % 3_600_000);

        server.dropFeeds();
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertFalse(feed.running);
    }
}
