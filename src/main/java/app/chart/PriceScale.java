package app.chart;

/**
 * Maps price values to vertical pixel positions.
 */
public final class PriceScale {

	public ChartSeries2 chart;
	public double maxValue;
	public double minValue;
	public String[] labels;
	public int[] labelPositions;
	public int margin = 1;

	/**
	 * Maps a value to pixel location along the y-axis.
	 * @param value the value to map
	 * @return pixel location
	 */
	public int toPixelY(final double value) {

		// y = pixel row that represents the value
		final IndexRange valueRange = chart.dataStore.settings;
		// Ratio is 0 at maxValue (top) and 1 at minValue (bottom); equal bounds divide by zero and
		// give NaN or infinity.
		final double ratio = (maxValue - value) / (maxValue - minValue);
		final double offset = valueRange.otherStart + margin;
		// The margin is taken off both ends of the span. Example: start 10, span 100, margin 1,
		// value halfway gives 0.5*98 + 11 = 60.
		return (int) Math.round(ratio * (valueRange.otherSpan - margin * 2) + offset);
	}
}
