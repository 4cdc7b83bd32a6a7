/*
 * Price-alert listener that holds its owning chart view and declares no methods itself.
 */
package app.chart;

final class PriceAlertListener implements PriceAlertListener2 {

	final StockChartView chart;
	
	PriceAlertListener(StockChartView chart) {
		this.chart = chart;
	}
}
