/*
 * A plain mutable record of an instrument change; its fields are set and read directly, with no
 * checks.
 */
package app.chart;

/**
 * What changed on an instrument: the selected view, the granularity whose data ended, and the
 * granularity that was updated.
 */
public final class Layout {

	public int selectedIndex;

	public int dropIndex;

	public TradingSession owner;

	public Granularity granularity;
}
