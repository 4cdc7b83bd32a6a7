/*
 * A single bar with prices, volume, last and value, ordered against other points by time.
 */
package app.chart;

import java.util.Date;

public final class PriceBar extends DataPoint {
	public double open;
	public double high;
	public double low;
	public double close;
	public double volume;
	public double last;
	public double value;
	private boolean flagged = false;
	
	@Override
	public final int compareByDate(DataPoint other) {
		int ret = 0;
		Date date = other.getStartDate();
		long time = date.getTime();
		long datetime1 = this.startDate.getTime();
		long datetime2 = this.endDate.getTime();
		if (datetime2 <= time) {
			ret = -1;
		} else if (datetime1 > time) {
			ret = 1;
		}
		return ret;
	}
	
	@Override
	public final int compareTo(Object o) {
		return compareByDate((DataPoint)o);
	}
	
	@Override
	public final double getOpen() {
		return open;
	}
	
	@Override
    public final double getHigh() {
		return high;
	}
	
	@Override
	public final double getLow() {
		return low;
	}

	@Override
	public final double getClose() {
		return close;
	}
}
