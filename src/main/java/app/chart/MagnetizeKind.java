/*
 * Integer codes for drawing-point snapping, with values() listing them in the order PIXEL,
 * DATA_POINT.
 */
package app.chart;

/**
 * Integer constants for where a drawing point snaps to: the touched pixel or the nearest data point.
 */
public final class MagnetizeKind
{
	private static final int[] kinds;
	public static final int PIXEL = 1;
	public static final int DATA_POINT = 2;

	static
	{
		kinds = new int[] { PIXEL, DATA_POINT };
	}

	private MagnetizeKind() {
	}

	public static int[] values() {
		// A copy on each call, so callers cannot change the shared array.
		return kinds.clone();
	}
}
