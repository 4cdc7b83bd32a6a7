package app.chart;

import com.lannevio.android.chart.ChartContainerView;

import java.util.Iterator;
import java.util.List;

/** Refreshes the renderers, axis labels, overlays and scroll bars 
 * of every chart canvas and redraws it. 
 *  
 */
public final class ChartTouchListener implements DispatchTarget {

	final ChartContainerView chart;
	
	/** 
	 * @param chart container whose canvases are refreshed
	 */
	public ChartTouchListener(final ChartContainerView chart) {
		this.chart = chart;
	}


	@Override
	public final void dispatch() {
		
		// Each canvas copies fresh values into its axis, overlay and scroll bar before invalidate,
		// so onDraw reads only stored fields.
		for (final ChartCanvas chartCanvas : (List<ChartCanvas>) this.chart.charts){
				for (final Iterator renderersIterator = chartCanvas.renderers.iterator(); renderersIterator.hasNext();) {
					final SeriesCallback item = (SeriesCallback) renderersIterator.next();
					// onComplete must run before drawing so each item has current indexes and
					// scaled values.
					item.onComplete();
				}
				
				if (chartCanvas.axis != null) {
					chartCanvas.axis.bottom = chartCanvas.axis.labelData.startIndex;
					chartCanvas.axis.top = chartCanvas.axis.labelData.labelCount;
					chartCanvas.axis.xPositions = chartCanvas.axis.labelData.axis.barPositions;
					chartCanvas.axis.labelTexts = chartCanvas.axis.labelData.labelStrings;
					
				}
				if (chartCanvas.overlay != null) {
					chartCanvas.overlay.yPositions = chartCanvas.overlay.axis.labelPositions;
					// Overlay left takes the plot's right edge, where the price labels go, and right
					// takes its left edge.
					chartCanvas.overlay.left = chartCanvas.overlay.axis.chart.dataStore.settings.end;
					chartCanvas.overlay.right = chartCanvas.overlay.axis.chart.dataStore.settings.start;
					chartCanvas.overlay.labels = chartCanvas.overlay.axis.labels;
				}

				if (chartCanvas.scrollBar != null) {
					chartCanvas.scrollBar.left = chartCanvas.scrollBar.renderer.endIndex;
					chartCanvas.scrollBar.top = chartCanvas.scrollBar.renderer.stepCount;
					chartCanvas.scrollBar.right = chartCanvas.scrollBar.renderer.visibleCount;
					// bottom carries the thumb width, not a coordinate; onDraw adds it to right to
					// find the thumb end.
					chartCanvas.scrollBar.bottom = chartCanvas.scrollBar.renderer.maxCount;
				}

				// Invalidate only schedules a redraw; onDraw runs later on the UI thread.
				chartCanvas.invalidate();
		} 
	}
	
}
