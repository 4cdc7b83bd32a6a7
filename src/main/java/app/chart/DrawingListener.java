/*
 * Passes the view's drawing refresh callback on to refresh() of the owner's chart field.
 */
package app.chart;

final class DrawingListener implements Refreshable {

	final StockChartView chart;
	
	DrawingListener(StockChartView chart) {
		this.chart = chart;
	}
	
	@Override
	public final void refresh() {
		chart.chart.refresh();
	}
}
