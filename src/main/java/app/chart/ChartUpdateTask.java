/*
 * Runs on the UI thread after new series data arrive. It builds a number format and a date format,
 * and on the first run only it registers the open, high, low and last series with the chart model.
 * On every run it copies the points into the model, scrolls to the newest bar, lays out and
 * redraws the panes, and moves the crosshair price to the last close.
 */
package app.chart;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

final class ChartUpdateTask implements Runnable {
  final ChartView owner;
  final int decimals;
  final int period;
  final String label;

  ChartUpdateTask(ChartView owner, int decimals, int period, String label) {
    this.owner = owner;
    this.decimals = decimals;
    this.period = period;
    this.label = label;
  }

  @Override
  public final void run() {
    // A reload that emptied the series after this task was posted posts its own task.
    if (this.owner.data.closes.isEmpty()) {
      return;
    }
    SimpleDateFormat dateFormat;
    // The pattern is "0" plus a dot and one zero per decimal, so decimals 3 gives "0.000", while
    // zero or negative decimals give "0" with no fraction.
    StringBuilder formatBuilder = new StringBuilder("0");
    if (decimals > 0) {
      formatBuilder.append(".");
      for (int i = 0; i < decimals; i++) {
        formatBuilder.append("0");
      }
    }
    DecimalFormat numberFormat = new DecimalFormat(formatBuilder.toString());

    // Periods 1, 6, 7 and 8 show hours and minutes, 2 and 10 show hours only, and 3 to 5 show
    // month and day; any other period leaves dateFormat null.
    dateFormat = null;
    switch (this.period) {
      case 1:
        dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        break;
      case 2:
        dateFormat = new SimpleDateFormat("HH", Locale.ENGLISH);
        break;
      case 3:
        dateFormat = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
        break;
      case 4:
        dateFormat = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
        break;
      case 5:
        dateFormat = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
        break;
      case 6:
        dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        break;
      case 7:
        dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        break;
      case 8:
        dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        break;
      case 10:
        dateFormat = new SimpleDateFormat("HH", Locale.ENGLISH);
        break;
      default:
        break;
    }
    
    // settings is null only until the first run sets it just below, so the series are registered
    // once even when data reload.
    if (this.owner.chartData.settings == null) {
      this.owner.chartModel.addSeries(this.owner.data.points, this.owner.chartData, dateFormat, numberFormat);
      this.owner.chartData.settings = this.owner.data;
      this.owner.chartData.addSeries("timeseries.output.open", this.owner.data.opens, this.owner.seriesRenderer);
      this.owner.chartData.addSeries("timeseries.output.high", this.owner.data.highs, this.owner.seriesRenderer);
      this.owner.chartData.addSeries("timeseries.output.low", this.owner.data.lows, this.owner.seriesRenderer);
      this.owner.chartData.addSeries("timeseries.output.last", this.owner.data.closes, this.owner.seriesRenderer);
      this.owner.chartView.setPresenter(this.owner.chartModel);
    }
    // A fresh ArrayList is passed so that the model holds a list separate from data.points.
    this.owner.chartModel.setData(new ArrayList(this.owner.data.points), dateFormat, numberFormat);
    this.owner.chartModel.scrollToLatest();
    this.owner.chartView.layoutCharts();
    this.owner.chartView.invalidateCharts();
    this.owner.chartData.symbol = this.label;
    this.owner.chartData.name = Integer.toString(60);
    this.owner.chartView.dispatchTouch(this.owner.crosshairHandler);
    // The empty check at the top guarantees that closes has a last element here.
    this.owner.chartView.updateCrosshair(this.owner.data.closes.get(this.owner.data.closes.size() - 1).doubleValue());
    this.owner.refreshChart();
  }
}
