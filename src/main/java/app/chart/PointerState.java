/*
 * Holds one pointer's pixel position and index for a chart container; toString prints index, x and
 * y separated by spaces.
 */
package app.chart;

import com.lannevio.android.chart.ChartContainerView;

/** Position of one touch pointer.  
 */
public final class PointerState {

	final ChartContainerView chart;
	int x;
	int y;
	int index;
	
	PointerState(ChartContainerView chart) {
		this.chart = chart;
	}
		
	@Override
	public final String toString() {
		return index + " " + x + " " + y;
	}
	
}
