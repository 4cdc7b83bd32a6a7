/*
 * Integer codes 1 to 5 for the fields of a price bar, in the order open, high, low, close, volume.
 */
package app.chart;

/**
 * Integer constants for the fields of a price bar; getSeries appends the matching suffix to the symbol.
 */
public final class OhlcField
{
	public static final int OPEN = 1;
	public static final int HIGH = 2;
	public static final int LOW = 3;
	public static final int CLOSE = 4;
	public static final int VOLUME = 5;

	private OhlcField() {
	}
}
