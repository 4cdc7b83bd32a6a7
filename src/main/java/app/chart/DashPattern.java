/*
 * Holds the dash and gap lengths and the start phase that LineStyle turns into a DashPathEffect.
 */
package app.chart;

/**
 * 虚线线样式
 */
public final class DashPattern {

    float[] intervals;

    float phase;

    public DashPattern() {
    	this.intervals = null;
        this.phase = 0;
    }
    public DashPattern(float[] intervals, float phase) {
        this.intervals = intervals;
        this.phase = phase;
    }
}
