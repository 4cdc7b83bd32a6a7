/*
 * Integer codes for a panel's pinch behaviour; the values are 0, 3 and 4, with AUTO another name
 * for 4.
 */
package app.chart;

/**
 * Integer constants for how a panel answers a pinch (the cases of ChartPanelManager's panelState switch).
 */
public final class PanelMode
{
	/** No zoom. */
	public static final int NORMAL = 0;
	/** Zoom anchored at the pinch centre, price range kept. */
	public static final int MANUAL = 3;
	/** Zoom anchored at the pinch centre, price range refitted. */
	public static final int ANCHORED_ZOOM_WITH_AUTOSCALE = 4;
	/**
	 * Same value as ANCHORED_ZOOM_WITH_AUTOSCALE, so a switch matches it in that case.
	 */
	public static final int AUTO = ANCHORED_ZOOM_WITH_AUTOSCALE;

	private PanelMode() {
	}
}
