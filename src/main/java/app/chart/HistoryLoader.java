/*
 * Loads price history for one symbol and timeframe into a ChartSeriesBase through an
 * NioConnectionLoop. initObject starts the fetcher on its own thread and blocks while loading is
 * true. start either requests all data for a known symbol or, when none applies, ends loading at
 * once. stop copies the instrument's points for the timeframe into the series and clears loading.
 * That ends the wait in initObject; otherwise the wait stops when its cycles run out.
 */
package app.chart;

import android.content.Context;

import java.util.Date;
import java.util.HashMap;

public final class HistoryLoader extends ObjectCache implements Lifecycle {

  Context context;

  NioConnectionLoop fetcher;

  ChartSeriesBase series;

  int timeframe;

  String symbol;

  int waitCycles;

  public HashMap symbolData;

  public boolean loading;

  public HistoryLoader(Context context0, String symbol0, int period) {
    context = null;
    fetcher = null;
    series = null;
    timeframe = -1;
    symbol = null;
    // With 500 ms sleeps, 100 cycles cap the wait in initObject at about 50 seconds.
    waitCycles = 100;
    symbolData = null;
    loading = true;
    context = context0;
    // The fetcher gets this loader plus the constructor's symbol and period; the symbol and
    // timeframe fields stay unset until initObject.
    fetcher = new NioConnectionLoop(this, symbol0, period);
  }

  @Override
  public final void start() {
    // With no symbol set, the fetcher's instrument map is exposed as symbolData before loading is
    // ended.
    if (symbol != null) {
      if (fetcher.handler.instruments.keySet().contains(symbol)) {
        fetcher.handler.sendLine("*GET ALL DATA*" + symbol + "*" + timeframe);
      } else {
        fetchOnce();
      }
    } else {
      symbolData = (fetcher.handler).instruments;
      fetchOnce();
    }
  }

  @Override
  public final void initObject(ChartSeriesBase series0, String symbol0, int period) {
    series = series0;
    timeframe = period;
    symbol = symbol0;
    Thread thread = new Thread(fetcher);
    thread.start();
    // wait until the data has arrived or the wait cycles run out
    int n = waitCycles;
    // Interruptions are only printed and still count as a cycle.
    while ((loading) && n > 0) {
      try {
        Thread.sleep(500);
      } catch (InterruptedException ex) {
        ex.printStackTrace();
      }
      n--;
    }
  }

  @Override
  public final void stop() {
    fetcher.stop();
    // Requires an entry for symbol in the instrument map.
    TradingSession instrument = (TradingSession)fetcher.handler.instruments.get(symbol);
    Granularity granularity = instrument.getGranularity(timeframe);
    series.index = instrument.weight;
    for (int i = 0; i < granularity.points.size(); i++) {
      final DataPoint tick = (DataPoint)granularity.points.get(i);
      ChartSeriesBase store = this.series;
      Date date = tick.getStartDate();
      double open = tick.getOpen();
      double high = tick.getHigh();
      double low = tick.getLow();
      double close = tick.getClose();
      // Each point adds one entry to every list and raises pointCount, so the lists stay the same
      // length as the count.
      store.pointCount++;
      store.points.add(date);
      store.opens.add(Double.valueOf(open));
      store.highs.add(Double.valueOf(high));
      store.lows.add(Double.valueOf(low));
      store.closes.add(Double.valueOf(close));
      // After the loop, lastDate is the aligned date of the final point.
      store.lastDate = store.alignDate(date);
    }
    loading = false;
  }

  /**
   * If stopping the fetcher throws, the exception is dropped and loading stays true.
   */
  public final void fetchOnce() {
    try {
      fetcher.stop();
      loading = false;
    } catch (Exception ex) {
    }
  }
}
