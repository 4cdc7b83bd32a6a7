/*
 * Base class for every indicator here. Callers create it with a capacity and register input series
 * by name with addSeries. They fill the series through setValue, call calculate, and read results
 * back with getValue. On its first call, addSeries creates the series collection and a
 * SeriesCursor that points at it; subclasses read both in calculate. Input and output indices are
 * 0-based for callers and shifted to the 1-based series storage.
 */
package app.chart;

import android.util.Log;

public class Indicator {
    public int capacity;
	protected SeriesCursor context;
    protected SeriesCollection output;
    protected SeriesCollection series;

	public Indicator(int capacity) {
		this.capacity = capacity;
	}

    /**
     * Subclasses call this first so a failed validation leaves output null, and getValue then
     * returns NaN rather than a stale result.
     */
    public void calculate() {
        if (null != this.output) {
            this.output = null;
        }

    }

	public String[] getOutputNames(){
		return new String[] { "Indicator" };
	}
	/**
	 * Each new series gets capacity slots. Only the first call builds the collection and cursor
	 * and sets the cursor length from the series named by getSeriesName. Later calls just add to
	 * the collection. addSeries must therefore run before calculate or setValue, which both
	 * dereference series.
	 */
	public final void addSeries(String seriesName) {
		DataSeries2 series1 = new DataSeries2(this.capacity, seriesName);
		if(this.series == null) {
			this.series = new SeriesCollection();
			this.context = new SeriesCursor();
			this.series.addSeries(series1);
			this.context.data = this.series;
			this.context.length = this.context.data.getSeries(this.context.data.getSeriesName()).size;
			this.context.position = 1;
		} else {
			this.series.addSeries(series1);
		}
	}
	/**
	 * The caller's 0-based index is stored at index + 1. A name that is not registered is silently
	 * ignored.
	 */
	public final void setValue(double value, int index, String seriesName) {
		DataSeries2 series1 = this.series.getSeries(seriesName);
		if(null != series1) {
			series1.setValue(index+1, value);
		}
	}
	/**
	 * Returns NaN when calculate has not produced output, when no output series has that name, or
	 * when ni is not below the series size. For example, size 10 allows ni up to 9.
	 */
	public final double getValue(int ni, String oi) {
		double value = Double.NaN;
		if(null != output) {
			DataSeries2 outputx = output.getSeries(oi);
			// series values are 1-based, so ni + 1 must not overflow
			if(null != outputx && ni < Integer.MAX_VALUE && outputx.size>ni) {
				value = outputx.getValue(ni + 1);
			}
		}
		return value;
	}

	/**
	 * Accepts moving average type codes 1 to 8 inclusive. Any other code is logged and returns
	 * false. Despite its name, the parameter is a type code.
	 */
	public static boolean isValidMaType(int period) {
		boolean result = true;
		switch(period) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			break;
		default:
			Log.e("TAIndicator", period + " is not a valid Moving Average Type");
			result = false;
		}
		return result;
	}
}
