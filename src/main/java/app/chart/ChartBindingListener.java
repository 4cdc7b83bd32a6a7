package app.chart;

import com.lannevio.android.chart.ChartContainerView;

/** Rebuilds the charts of a container when notified. 
 *  
 */
public final class ChartBindingListener implements NotifyTarget {

	final ChartContainerView chart;

	/** 
	 * @param chart container to rebuild
	 */
	public ChartBindingListener(final ChartContainerView chart) {
		this.chart = chart;
	}

	@Override
	public final void dispatch() {		
		// Runs the rebuild on every notification, with no check that anything changed.
		ChartContainerView.rebuildCharts(this.chart);		
	}

}
