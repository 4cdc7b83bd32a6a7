/*
 * Computes pivot points from an array supplied at construction. It calls PivotPoints.pivotPoints
 * with no validation and exposes five outputs: P, S1, S2, R1 and R2.
 */
package app.chart;

public final class PivotPoints2 extends Indicator
{
    double[] pivotValues;

	@Override
    public final void calculate()
	{
		super.calculate();
		this.series.getSeries(this.series.getSeriesName());
		this.output = PivotPoints.pivotPoints(this.context, this.pivotValues);
	}

	@Override
    public final String[] getOutputNames()
	{
		return new String[] { "P", "S1", "S2", "R1", "R2" };
	}
	
	public PivotPoints2(int capacity, double[] inputSeries)
	{
        super(capacity);
        // Stores the caller's array reference, so later changes to that array are seen by the next
        // calculate.
        this.pivotValues = inputSeries;
	}
}
