/*
 * Runnable that releases its StockChartView, refits the price scale of each chart panel after the
 * first and turns off its autoRange flag, then starts fetching.
 */
package app.chart;

import java.util.Iterator;

final class ChartRefreshTask2 implements Runnable {
	final StockChartView owner;
	
	ChartRefreshTask2(final StockChartView view) {
		owner = view;
	}
	
	@Override
	public final void run() {
		owner.release();
		
		ChartPanelManager panels = owner.chart2.getChartPanels();
		
		Iterator it = panels.panels.iterator();
		int i = 0;
		while (it.hasNext()) {
            ChartPanel panel = (ChartPanel) it.next();
            // every panel except the first gets its scale refitted
            if (i != 0) {
            	ChartAxis sc = panel.priceScale;
            	sc.computeRange();
            	sc.fitToPanel();
            	sc.autoRange = false;
            }
            i++;
		}
		// Runs only after every refit in the loop has finished.
		owner.startFetching();
	}
}
