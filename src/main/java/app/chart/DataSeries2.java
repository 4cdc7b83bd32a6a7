package app.chart;

/***************************************************************************************
*	Filename: DataSeries2.java
*	Description:	This class contains value and related label arrays for storage
*			of time series data for technical analysis charting.	
***************************************************************************************/

public final class DataSeries2 {
	private double[] values;
	private String[] labels;
	String name;
	public int size;

	// Constructor - Initialize array to size and set local default values
	public DataSeries2(
		int size,
		String n) {

		// Arrays hold size + 1 slots so bars can be indexed from 1 to size. Index 0 is unused by
		// the callers here.
		values = new double[size + 1];
		labels = new String[size + 1];

		name = n;
		this.size = size;
	}

	// Getters
	public final double getValue(int location) {
		// Returns -1 for any index outside the array, so a caller cannot tell a missing bar from a
		// stored -1.
		double tempValue = -1;

		try {
			tempValue = values[location];
		}

		catch(Exception e) { } 

		return tempValue;
	}

	// Setters
	public final void setValue(int location, double val) {
		// Writes outside the array are silently ignored.
		try {
			values[location] = val;
		}

		catch(Exception e) { }
	}
}
