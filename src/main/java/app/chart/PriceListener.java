/*
 * Receiver for ticks that PriceFeed passes on.
 */
package app.chart;

public interface PriceListener {

  void onTick(PriceTick tick);
}
