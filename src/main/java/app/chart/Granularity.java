/*
 * Keeps one timeframe's bars in order, merging an update to the newest bar into it instead of
 * appending a second bar for the same span, and steps a calendar forward one bar of the timeframe
 * at a time.
 */
package app.chart;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.Observable;

/**
 * The bars of one instrument at one timeframe code, oldest first.
 */
public final class Granularity extends Observable {

	public final int code;

	/** Set when the server has sent the whole history (or an update) for this timeframe. */
	public boolean ready;

	/**
	 * A raw list of PriceBar objects, cast on read.
	 */
	public LinkedList points = new LinkedList();

	public Granularity(int code) {
		this.code = code;
	}

	/**
	 * Appends the bar and returns true, unless it falls inside the last bar, which then takes its
	 * values (returns false).
	 */
	public boolean addPoint(PriceBar bar) {
		if (!points.isEmpty()) {
			PriceBar last = (PriceBar) points.getLast();
			// A last bar without an end date never merges, so each new bar is appended after it.
			if (last.endDate != null && last.compareByDate(bar) == 0) {
				last.open = bar.open;
				last.high = bar.high;
				last.low = bar.low;
				last.close = bar.close;
				last.volume = bar.volume;
				last.last = bar.last;
				last.value = bar.value;
				return false;
			}
		}
		points.add(bar);
		return true;
	}

	/** Moves the calendar on by one bar of this timeframe (codes as in the library's Interval). */
	public void advance(Calendar calendar) {
		// Any other code, 9 included, leaves the calendar unchanged.
		switch (code) {
		case 1: calendar.add(Calendar.MINUTE, 1); break;
		case 2: calendar.add(Calendar.HOUR_OF_DAY, 1); break;
		case 3: calendar.add(Calendar.DAY_OF_MONTH, 1); break;
		case 4: calendar.add(Calendar.WEEK_OF_YEAR, 1); break;
		case 5: calendar.add(Calendar.MONTH, 1); break;
		case 6: calendar.add(Calendar.MINUTE, 5); break;
		case 7: calendar.add(Calendar.MINUTE, 15); break;
		case 8: calendar.add(Calendar.MINUTE, 30); break;
		case 10: calendar.add(Calendar.HOUR_OF_DAY, 4); break;
		default: break;
		}
	}

	/**
	 * Observable.setChanged is protected; overriding it as public lets other classes mark the
	 * change.
	 */
	@Override
	public synchronized void setChanged() {
		super.setChanged();
	}
}
