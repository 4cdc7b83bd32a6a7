/*
 * UI-thread task that moves the container's crosshair price to the bid of one tick.
 */
package app.chart;

final class PriceUpdateTask implements Runnable {
  final ChartView owner;
  final PriceTick quote;

  PriceUpdateTask(ChartView owner, PriceTick quote) {
    this.owner = owner;
    this.quote = quote;
  }

  @Override
  public final void run() {
    this.owner.chartView.updateCrosshair(Double.valueOf(quote.bid).doubleValue());
  }
}
