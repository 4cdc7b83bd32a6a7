/*
 * Keeps a reference to a ChartView2, handed in at construction.
 */
package app.chart;

/**
 * 尺寸索引持有者
 */
public final class MetricsHolder {

    ChartView2 metrics;

    public MetricsHolder(ChartView2 metrics) {
        this.metrics = metrics;
    }
}
