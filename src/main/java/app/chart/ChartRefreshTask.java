/*
 * Runnable that, on whichever thread runs it, recomputes the view's indicators when its flag is
 * set and then redraws the view.
 */
package app.chart;

final class ChartRefreshTask implements Runnable {

	final StockChartView chart;
	final boolean redrawDateScale;
	
	ChartRefreshTask(StockChartView chart, boolean redrawScale) {
		this.chart = chart;
		this.redrawDateScale = redrawScale;
	}
	
	@Override
	public final void run() {
		if (redrawDateScale) {
			chart.chart2.updateIndicators();				
		}
		chart.chart2.redraw();
	}
}
