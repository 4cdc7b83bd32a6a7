/*
 * Bit flags choosing which chart edges get a date band; BOTH combines TOP and BOTTOM.
 */
package app.chart;

public enum DateScalePosition {
	
	DATESCALEPOSITIONNONE(0),
	DATESCALEPOSITIONBOTTOM(1 << 0),
	DATESCALEPOSITIONTOP(1 << 1),
	DATESCALEPOSITIONBOTH(1 << 0 | 1 << 1);

	public int value;
	
	DateScalePosition(int value)
	{
		this.value = value;
	}
}
