/*
 * Abstract base for a bar: subclasses supply the four prices and the date comparison, while the
 * start and end dates are kept here as public fields.
 */
package app.chart;

import java.util.Date;
import java.util.TimeZone;

/**
 * One bar of a granularity: the time span it covers and its OHLC values. Points order by date.
 */
public abstract class DataPoint implements Comparable {

	public Date startDate;

	public Date endDate;

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date date) {
		startDate = date;
	}

	/**
	 * For dates the server sends as the device's wall-clock time: shifts them by the local zone
	 * offset so the stored date is the true instant.
	 */
	public void setStartDateLocal(Date date) {
		// getOffset at that instant includes daylight saving. Example: a one-hour offset of
		// 3,600,000 ms stores a date one hour earlier.
		startDate = new Date(date.getTime() - TimeZone.getDefault().getOffset(date.getTime()));
	}

	public void setEndDate(Date date) {
		endDate = date;
	}

	public abstract double getOpen();

	public abstract double getHigh();

	public abstract double getLow();

	public abstract double getClose();

	/** Negative when this point ends before the other starts, positive when it starts after. */
	public abstract int compareByDate(DataPoint other);
}
