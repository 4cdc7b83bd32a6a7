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
					final SeriesItem item = (SeriesItem) renderersIterator.next();
					// onComplete must run before drawing so each item has current indexes and
					// scaled values.
					item.onComplete();
				}
				
				if (chartCanvas.axis != null) {
					chartCanvas.axis.bottom = chartCanvas.axis.labelData.bottom;
					chartCanvas.axis.top = chartCanvas.axis.labelData.top;
					chartCanvas.axis.xPositions = chartCanvas.axis.labelData.timeScale.positions;
					chartCanvas.axis.labelTexts = chartCanvas.axis.labelData.labels;
					
				}
				if (chartCanvas.overlay != null) {
					chartCanvas.overlay.yPositions = chartCanvas.overlay.axis.positions;
					// Overlay left takes the plot range top and right takes its left, so readers
					// of overlay.left and right must expect those values.
					chartCanvas.overlay.left = chartCanvas.overlay.axis.context.priceScale.plotRange.top;
					chartCanvas.overlay.right = chartCanvas.overlay.axis.context.priceScale.plotRange.left;
					chartCanvas.overlay.labels = chartCanvas.overlay.axis.labels;
				}

				if (chartCanvas.scrollBar != null) {
					chartCanvas.scrollBar.left = chartCanvas.scrollBar.renderer.trackStart;
					chartCanvas.scrollBar.top = chartCanvas.scrollBar.renderer.trackEnd;
					chartCanvas.scrollBar.right = chartCanvas.scrollBar.renderer.thumbStart;
					// bottom carries the thumb width, not a coordinate; onDraw adds it to right to
					// find the thumb end.
					chartCanvas.scrollBar.bottom = chartCanvas.scrollBar.renderer.thumbWidth;
					chartCanvas.scrollBar.margin = chartCanvas.scrollBar.renderer.offset;
				}

				// Invalidate only schedules a redraw; onDraw runs later on the UI thread.
				chartCanvas.invalidate();
		} 
	}
	
}
