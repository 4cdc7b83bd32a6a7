/*
 * Integer codes 1 to 8 for the kind of value an indicator parameter holds.
 */
package app.chart;

/**
 * Integer constants for the value type of an IndicatorParam.
 */
public final class InputType
{
	public static final int BOOLEAN = 1;
	public static final int INTEGER = 2;
	public static final int FLOAT = 3;
	public static final int STRING = 4;
	public static final int OPTION = 5;
	public static final int COLOR = 6;
	public static final int PANEL = 7;
	public static final int SERIES = 8;
	/** The only string parameter of an indicator is its symbol. */
	public static final int SYMBOL = STRING;
	/**
	 * Same value as SERIES (8), so both names compare equal and a switch cannot list both as
	 * cases.
	 */
	public static final int DATA_SERIES = SERIES;

	private InputType() {
	}
}
