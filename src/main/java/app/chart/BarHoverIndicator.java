/*
 * Tracks the bar and price under the pointer for an on-chart readout. Press, drag and deselect all
 * route to update. When the pointer is above the bottom edge of chart.settings and over a bar that
 * has data, update stores that bar's number, x position, open/high/low/close and the price at the
 * pointer's height. Otherwise it keeps the stored bar and price and only re-projects them to
 * pixels.
 */
package app.chart;

public final class BarHoverIndicator extends IndicatorBase {

  public int barX;

  /**
   * Vertical pixel of the readout: the pointer's y when a bar is hit, or the stored price
   * converted back to pixels otherwise.
   */
  public int index;

  public int viewX;

  public int viewY;

  public int viewStartX;

  public int viewEndX;

  public int viewStep;

  public int barNo;

  /**
   * Price at the readout's height; kept between updates so the else branch of update can
   * re-project it.
   */
  public double price;

  public boolean found;

  public double open;

  public double high;

  public double low;

  public double close;

  public BarHoverIndicator() {
    found = false;
    open = 0.000000;
    high = 0.000000;
    low = 0.000000;
    close = 0.000000;
  }

  @Override
  public final boolean onPress(IndicatorState chart, int[] screen, int[] series) {
    this.update(chart, screen, series);
    return true;
  }

  /**
   * Uses the first element of series as the pointer's y and the first of screen as its x, and
   * looks bars up in the first series' store.
   */
  public final void update(IndicatorState chart, int[] screen, int[] series) {
    this.chart = chart;
    IndexRange domain = chart.settings;
    int mouseY = series[0];
    int mouseX = screen[0];
    int bar = chart.style.indexAtX(mouseX);
    DataSeries3 series1 = chart.style.series.get(0);
    ChartSeriesBase store = (ChartSeriesBase)series1.settings;
    // A bar counts as hit only when y is above otherEnd and the index has an entry in opens; a bar
    // index past the data takes the else branch.
    if (domain.otherEnd > mouseY && (bar < store.opens.size())) {
      this.found = true;
      this.index = mouseY;
      this.barX = mouseX;
      PriceScale priceScale = chart.getSeriesData();
      IndexRange range = priceScale.chart.dataStore.settings;
      // map the pointer's y position to a price between the scale's bounds
      double value = 1.0 - (double) (mouseY - range.otherStart - priceScale.margin) / (range.otherSpan - priceScale.margin * 2);
      // Example: otherStart 0, margin 10, otherSpan 220 and y 110 give 1 − 100/200 = 0.5, so with
      // minValue 100 and maxValue 200 the price is 150.
      double minValue = priceScale.minValue;
      this.price = value * (priceScale.maxValue - priceScale.minValue) + minValue;
      this.viewX = chart.settings.start;
      this.viewY = chart.settings.end;
      this.viewStartX = chart.settings.otherStart;
      this.viewEndX = chart.settings.otherEnd;
      this.viewStep = chart.settings.otherSpan;
      this.barX = chart.style.getBarX(bar);
      this.open = store.opens.get(bar);
      this.high = store.highs.get(bar);
      this.low = store.lows.get(bar);
      this.close = store.closes.get(bar);
      this.barNo = bar;
    } else {
      // found is true when the re-projected price lands at or above otherEnd and false below it.
      this.barX = chart.style.getBarX(this.barNo);
      int y = chart.getSeriesData().toPixelY(this.price);
      this.index = y;
      if (y > chart.settings.otherEnd) {
        this.found = false;
      } else {
        this.found = true;
      }
    }
  }

  @Override
  public final boolean onDrag(IndicatorState chart, int[] screen, int[] series) {
    this.update(chart, screen, series);
    return true;
  }

  @Override
  public final boolean onDeselect(IndicatorState chart, int[] screen, int[] series) {
    this.update(chart, screen, series);
    return true;
  }
}
