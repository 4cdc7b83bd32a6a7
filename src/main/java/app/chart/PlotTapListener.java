package app.chart;

/**
 * Listener the chart view holds for taps on a plot.
 */
public interface PlotTapListener {
}
