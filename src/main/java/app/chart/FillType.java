/*
 * Three int codes name fill kinds; the class cannot be instantiated.
 */
package app.chart;

/**
 * Integer constants for the fill-type code of a FillStyle.
 */
public final class FillType
{
	public static final int SOLID = 1;
	public static final int VERTICAL = 2;
	public static final int HORIZONTAL = 3;

	private FillType() {
	}
}
