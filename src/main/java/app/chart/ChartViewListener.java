/*
 * Notification target that keeps a reference to a chart container but does nothing when
 * dispatched.
 */
package app.chart;

import com.lannevio.android.chart.ChartContainerView;

/** Notification target that ignores notifications. 
 *  
 */
public final class ChartViewListener implements NotifyTarget {

	final ChartContainerView chart;

	public ChartViewListener(final ChartContainerView areaChart1) {
		this.chart = areaChart1;
	}

	@Override
	public final void dispatch() {

	}

	
}
