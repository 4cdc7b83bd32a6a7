/*
 * Integer codes for price-scale tick placement, with values() listing PRIMARY then SECONDARY.
 */
package app.chart;

/**
 * Integer constants for how the price-scale ticks are placed: by pixel pitch or by value step.
 */
public final class SnapMode
{
	private static final int[] modes;
	public static final int PRIMARY = 1;
	public static final int SECONDARY = 2;

	static
	{
		modes = new int[] { PRIMARY, SECONDARY };
	}

	private SnapMode() {
	}

	public static int[] values() {
		// A copy on each call, so callers cannot change the shared array.
		return modes.clone();
	}
}
