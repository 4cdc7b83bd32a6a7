/*
 * Maps between horizontal pixels and dates for a chart, using the first master data series as the
 * sequence of bars. refresh derives bounds from the chart frame minus the Y-scale widths, can fit
 * startDate and endDate to the data, and then updateScale computes unitWidth (pixels per bar),
 * originX (the pixel of bar index 0) and endX. dateAt, dateAtRounded and xOf convert using these
 * values, interpolating inside the series and extrapolating by periods outside it. scroll and zoom
 * only move startDate and endDate, so the pixel values are not recomputed until refresh runs
 * again.
 */
package app.chart;

import android.graphics.RectF;

public final class TimeAxis {
	
	/**
	 * Limits in periods checked by zoom: minStep only when zooming in, maxStep only when zooming
	 * out; NaN disables each.
	 */
	public float minStep, maxStep;
	public Interval periodicity;
	public org.joda.time.DateTime startDate, endDate;
	public final RectF bounds = new RectF();
	/**
	 * Limits on the visible span in seconds, checked by zoom; NaN disables each.
	 */
	public float minWidth, maxWidth;
	
	public ChartView2 chart;
	
	/**
	 * When set, the next refresh fits the dates to the data and the panel margins, then clears the
	 * flag.
	 */
	public boolean fitPending;
	
	/**
	 * Optional limits for scroll and zoom; null leaves that side open.
	 */
	public org.joda.time.DateTime minDate, maxDate;
	
	/**
	 * The pixel of series index 0 and the pixel inset of the series end, both set by updateScale.
	 */
	private double originX, endX;
	public double unitWidth;

	private TimeAxis() {
		
		periodicity = new Interval(1, Periodicity.TAPeriodicityMinute);
		fitPending = false;
		
		minWidth = Float.NaN;
		maxWidth = Float.NaN;
		
		minStep = Float.NaN;
		maxStep = Float.NaN;
	}
	
	public TimeAxis(ChartView2 chart) {
		this();
		this.chart = chart;
	}

	/**
	 * Pixel of a bar index; for example, originX 100, unitWidth 10 and index 3 give 130.
	 */
	public float pixelAt(int index) {
		return (float) (originX + index * unitWidth);
	}
	
	/**
	 * Nearest bar index to x, or Integer.MAX_VALUE when x is more than half a bar outside the
	 * series or the index is past the series size; for example, originX 100, unitWidth 10 and x
	 * 124 round 2.4 to 2.
	 */
	public int indexAt(float x, DataSeries series) {
		if (x < originX - unitWidth / 2 || x > endX + unitWidth / 2) {
			return Integer.MAX_VALUE;
		}
		
		int index = (int) Math.round(Math.abs(x - originX) / unitWidth);
		return index < series.size() ? index : Integer.MAX_VALUE;
	}
	
	/**
	 * Reads the master series time at index 3; isAfterFirst and zoom use it as the lower limit for
	 * the end date.
	 */
	public org.joda.time.DateTime firstDate()
	{
		return chart.getMasterDataSeries().get(0).timeAt(3);
	}

	/**
	 * Left of originX or right of endX, extrapolates from startDate or endDate by fractional
	 * periods measured from the bounds edges; inside the series, interpolates linearly between the
	 * two neighbouring bar times, so gaps between bars keep their real duration. Seconds are
	 * truncated to int.
	 */
	public org.joda.time.DateTime dateAt(float x) {
		
		RectF bounds = this.bounds;
		
		if (x <= originX) {
			return startDate.plusSeconds((int) ((x - bounds.left) / unitWidth * periodicity.seconds));
		}
		
		if (x >= endX) {
			return endDate.plusSeconds((int) ((x - bounds.right) / unitWidth * periodicity.seconds));
		}
		
		DataSeries series = chart.getMasterDataSeries().get(0);
		int size = series.size();
		double rawIndex = (x - originX) / unitWidth;
		
		if (rawIndex >= size) {
			return endDate.plusSeconds((int) ((x - bounds.right) / unitWidth * periodicity.seconds));
		}
		
		int index = (int) rawIndex;
		
		double x0 = originX + index * unitWidth;
		double x1 = originX + (index + 1) * unitWidth;
		// For example, x 125 with originX 100 and unitWidth 10 gives index 2 and ratio 0.5,
		// landing halfway between bar 2 and bar 3.
		double ratio = (x - x0) / (x1 - x0);
		
		org.joda.time.DateTime previousTime = series.timeAt(index);
		// After the last bar, the next time is taken as one period later.
		org.joda.time.DateTime nextTime = (size > index + 1) ?	series.timeAt(index + 1) : previousTime.plusSeconds(periodicity.seconds);
		
		return previousTime.plusSeconds((int) (ratio * PriceMath.secondsBetween(nextTime, previousTime)));
	}

	/**
	 * True when no minimum is set or d is at or after it.
	 */
	public boolean isAboveMin(org.joda.time.DateTime d) {
		return minDate == null || d.compareTo(minDate) != -1;
	}

	/**
	 * Reads the master series time four places before its end; scroll and zoom use it as the upper
	 * limit for the start date.
	 */
	public org.joda.time.DateTime lastDate() {
		return chart.getMasterDataSeries().get(0).timeAt(chart.getMasterDataSeries().get(0).size() - 4);
	}

	/**
	 * Like dateAt, but snaps to whole periods outside the series and to the nearer of two
	 * neighbouring bars inside it, with a half-bar tolerance at both ends; Math.rint sends exact
	 * halves to the even value.
	 */
	public org.joda.time.DateTime dateAtRounded(float x) {
		RectF bounds = this.bounds;
		
		if (x <= originX - unitWidth / 2) {
			return startDate.plusSeconds((int) (Math.rint((x - bounds.left) / unitWidth) * periodicity.seconds));
		}
		
		if (x >= endX + unitWidth / 2) {
			return endDate.plusSeconds((int) (Math.rint((x - bounds.right) / unitWidth) * periodicity.seconds));
		}
		
		DataSeries series = chart.getMasterDataSeries().get(0);
		int size = series.size();
		double rawIndex = (x - originX) / unitWidth;
		
		if (rawIndex >= size) {
			// Past the last bar, the result is counted from endDate aligned to the periodicity.
			return PriceMath.alignToInterval(endDate, periodicity).plusSeconds((int) (Math.rint((x - bounds.right) / unitWidth) * periodicity.seconds));
		}
		
		int index = (int) rawIndex;
		
		double x0 = originX + index * unitWidth;
		double x1 = originX + (index + 1) * unitWidth;
		double ratio = Math.rint((x - x0) / (x1 - x0));

		org.joda.time.DateTime previousTime = series.timeAt(index);
		org.joda.time.DateTime nextTime = (size > index + 1) ?	series.timeAt(index + 1) : previousTime.plusSeconds(periodicity.seconds);
		
		return previousTime.plusSeconds((int) (ratio * PriceMath.secondsBetween(nextTime, previousTime)));
	}
	
	/**
	 * True when no maximum is set or d is at or before it.
	 */
	public boolean isBelowMax(org.joda.time.DateTime d) {
		return maxDate == null || d.compareTo(maxDate) != 1;
	}

	/**
	 * Computes unitWidth from the number of periods shown, then places originX and endX from how
	 * far the series edges sit from startDate and endDate. lc and rc are the offsets of the series
	 * start and end from the window edges; hhc and fc count empty periods before and after the
	 * series, and ec counts the bars inside. For example, 10 total periods over 300 px give
	 * unitWidth 30, and lc 2 puts originX 60 px right of bounds.left.
	 */
	private void updateScale(DataSeries series) {
		
		RectF bounds = this.bounds;
		
		// Without bars, the window is split evenly by periods, and originX and endX are zeroed.
		if (series.size() == 0) {
			double count = PriceMath.secondsBetween(endDate, startDate) / periodicity.seconds;
			
			unitWidth = bounds.width() / count;
			originX = 0;
			endX = 0;
		}
		else {
			double lc, rc, hhc, fc;
			float ec;
			
			// left side compensation
			
			int t0compare = startDate.compareTo(series.firstKey());
			// lc is a positive period count when the series starts after startDate, and a negative
			// bar index when startDate falls at or after the series start.
			if (t0compare < 0) {
				// series too far to the right
				lc = PriceMath.secondsBetween(series.firstKey(), startDate) / periodicity.seconds;
			}
			else if (t0compare > 0) {
				// series too far to the left
				lc = -series.interpolateIndex(startDate);
				// An infinite index is replaced by the series length plus the periods between
				// startDate and the last key.
				if (Double.isInfinite(lc)) {
					int size = series.size();
					lc = -(size > 0 ? size - 1 : size) - PriceMath.secondsBetween(startDate, series.lastKey()) / periodicity.seconds;
				}
			}
			else {
				lc = 0.0d;
			}
			
			// empty/hole
			
			if (startDate.compareTo(series.firstKey()) == -1) {
				hhc = PriceMath.secondsBetween((series.firstKey().compareTo(endDate) != -1) ? endDate : series.firstKey(), startDate) / periodicity.seconds;
			}
			else {
				hhc = 0.0d;
			}
			
			
			// rc follows the same scheme for the right edge: a negative index inside the series,
			// and positive periods when endDate passes the last key.
			if (endDate.compareTo(series.lastKey()) < 0) {
				rc = -series.interpolateIndex(endDate);
				if (Double.isInfinite(rc)) {
					int size = series.size();
					rc = -(size > 0 ? size - 1 : size) - PriceMath.secondsBetween(series.firstKey(), endDate) / periodicity.seconds;
				}
			} else if (endDate.compareTo(series.lastKey()) > 0) {
				rc = (double) PriceMath.secondsBetween(endDate, series.lastKey()) / periodicity.seconds;
			}
			else {
				rc = 0.0d;
			}
			
			if (endDate.compareTo(series.lastKey()) == 1) {
				fc = PriceMath.secondsBetween(endDate, (startDate.compareTo(series.lastKey()) != -1) ? startDate : series.lastKey()) / periodicity.seconds;
			}
			else {
				fc = 0.0d;
			}
			
			// Clamps the window to the series in order to count the bars inside it.
			org.joda.time.DateTime firstDate = (startDate.compareTo(series.firstKey()) != -1) ? startDate : series.firstKey();
			org.joda.time.DateTime lastDate = (endDate.compareTo(series.lastKey()) != 1) ? endDate : series.lastKey();
			
			if ( firstDate.compareTo(lastDate) != -1 ) {
				ec = 0; // series is invalid or empty
			}
			else {
				double lv = series.interpolateIndex(firstDate);
				double rv = series.interpolateIndex(lastDate);
				
				// when the last key is the end date, no extra period is added
				if (endDate.compareTo(series.lastKey()) == 0) {
					ec = (float) ((rv - lv));
				}
				else {
					ec = (float) ((rv - lv + 1.0d));
				}
				
				// For example, lv 0 and rv 10 with endDate past the last key give 11, then 10
				// after this step.
				if (ec >= 1.0d) ec -= 1.0d;
			}
			
			double totalPeriods = (hhc + ec + fc);
			unitWidth = bounds.width() / totalPeriods;
			
			originX = bounds.left + unitWidth * lc;
			
			endX = bounds.right - unitWidth * rc;
		}
	}

	public void refresh() {
		RectF frame = this.chart.getFrame();
		YScale yScale = chart.getYScale();
		
		// Only the horizontal extent is used, so top and bottom are left at 0.
		this.bounds.set(frame.left + yScale.leftRect.width(), 0, frame.right - yScale.rightRect.width(), 0f);
		
		if (fitPending) {
			
			// find the minimum first key and maximum last key persent among all data series
			org.joda.time.DateTime firstKey = null;
			org.joda.time.DateTime lastKey = null;
			
			// Takes the earliest first key and the latest last key over all master series.
			for (DataSeries series : chart.getMasterDataSeries()) {
				
				if (firstKey == null || series.firstKey().compareTo(firstKey) == -1) {
					firstKey = series.firstKey();
				}
				
				if (lastKey == null || series.lastKey().compareTo(lastKey) > 0) {
					lastKey = series.lastKey();
				}
			}
			
			// add 1 period space on both sides
			if (firstKey != null) {
				startDate = firstKey.plusSeconds(-periodicity.seconds);
			}
			
			if (lastKey != null) {
				endDate = lastKey.plusSeconds(periodicity.seconds);
			}
		}
		
		if (chart.getMasterDataSeries().size() > 0) {
			DataSeries series = chart.getMasterDataSeries().get(0);
			
			series.updateVisibleRange(startDate, endDate);
			updateScale(series);
		}
		
		if (fitPending) {
			
			try {
				float left_extra = Float.POSITIVE_INFINITY;
				float right_extra = Float.POSITIVE_INFINITY;
				
				// Uses the smallest left and right range values over all panels; with no panels
				// they stay infinite and no margin is added.
				for (ChartPanel panel: chart.getChartPanels().panels) {
					Vector3f range = panel.range;
					if (left_extra > range.left) left_extra = range.left;
					if (right_extra > range.right) right_extra = range.right;
				}
				
				if (!Float.isInfinite(left_extra) && ( left_extra > 0 || right_extra > 0 )) {
					if (left_extra > 0) {
						// Extends the dates by the margin plus one bar, converted through dateAt
						// beyond the bounds using the scale computed just above; the scale is then
						// recomputed for the new dates.
						startDate = dateAt((float) (bounds.left - left_extra - unitWidth));
					}
					
					if (right_extra > 0) {
						endDate = dateAt((float) (bounds.right + right_extra + unitWidth));
					}
				}
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			
			if (chart.getMasterDataSeries().size() > 0) {
				DataSeries series = chart.getMasterDataSeries().get(0);
				
				series.updateVisibleRange(startDate, endDate);
				updateScale(series);
			}
			
			fitPending = false;
		}
	}
	
	/**
	 * Shifts the window by amount pixels. Moving later (positive) needs the new start to be before
	 * lastDate and not before minDate; moving earlier needs the new end to be after firstDate and
	 * not after maxDate. Both dates change together or neither does, and the result tells whether
	 * they changed.
	 */
	public boolean scroll(float amount) {
		
		boolean attempt = false;
		
		org.joda.time.DateTime newStartDate = dateAt(bounds.left + amount);
		org.joda.time.DateTime newEndDate = dateAt(bounds.right + amount);
		
		boolean allowLeft = true, allowRight = true;
		
		if (amount > 0.0f) {
			allowLeft = isBeforeLast(newStartDate) && isAboveMin(newStartDate);
		}
		
		if (amount < 0.0f) {
			allowRight = isAfterFirst(newEndDate) && isBelowMax(newEndDate);
		}
		
		if (allowLeft && allowRight) {
			endDate = newEndDate;
			startDate = newStartDate;

			attempt = true;
		}
		
		return attempt;
	}

	/**
	 * Any exception while reading the last date yields false.
	 */
	public boolean isBeforeLast(org.joda.time.DateTime d) {
		try {
			return d.compareTo(lastDate()) < 0;
		}
		catch (Exception e) {
		}
		return false;
	}
	

	/**
	 * True when startDate is not before endDate; layout and collectFixedDates sample dates only
	 * when this is false.
	 */
	public boolean isValid() {
		return startDate.compareTo(endDate) != -1;
	}

	public boolean isAfterFirst(org.joda.time.DateTime d) {
		try {
			return d.compareTo(firstDate()) > 0;
		}
		catch (Exception e) {
		}
		return false;
	}

/**
 * Trims size pixels from each side of the bounds (a negative size widens the window) and clamps
 * the new dates to minDate/maxDate and to firstDate/lastDate. It then rejects the change if the
 * span breaks any width or step limit. Only on success are the dates stored and a redraw
 * requested.
 */
public boolean zoom(float size) {
		
		// Rejects a trim that would make the edges meet or cross; for example, bounds 0 to 300
		// reject a size of 150.
		if (bounds.left + size >= bounds.right - size) {
			return false;
		}
		
		org.joda.time.DateTime newStartDate = dateAt(bounds.left + size);
		org.joda.time.DateTime newEndDate = dateAt(bounds.right - size);
		
		if (!isAboveMin(newStartDate)) {
			newStartDate = minDate;
		} else if (!isBeforeLast(newStartDate)) {
			newStartDate = lastDate();
		}
		
		if (!isBelowMax(newEndDate)) {
			newEndDate = maxDate;
		} else if (!isAfterFirst(newEndDate)) {
			newEndDate = firstDate();
		}
		
		// Span in seconds, compared with minWidth and maxWidth.
		float newWidth = PriceMath.secondsBetween(newEndDate, newStartDate);
		
		if (newWidth < 0.001f) {
			return false;
		}
		
		if (!Float.isNaN(this.minWidth)) {
			if (newWidth < this.minWidth) {
				return false;
			}
		}
		
		if (!Float.isNaN(this.maxWidth)) {
			if (newWidth > this.maxWidth) {
				return false;
			}
		}
		
		// For example, a 3600 s span at a 60 s period is 60 periods.
		float periods = (newWidth) / periodicity.seconds;
		
		DataSeries series = chart.getMasterDataSeries().get(0);
		
		// When the series' visible range stops short of both ends, the visible bar count replaces
		// the period count.
		if (series.visibleStart != 0 && series.visibleEnd != series.size() - 1) {
			periods = series.visibleEnd - series.visibleStart;
		}
		
		boolean zoomIn = size > 0;
		
		if (zoomIn && !Float.isNaN(this.minStep)) {
			if (periods < this.minStep) {
				return false;
			}
		}
		
		if (!zoomIn && !Float.isNaN(this.maxStep)) {
			if (periods > this.maxStep) {
				return false;
			}
		}
		
		this.startDate = newStartDate;
		this.endDate = newEndDate;

		chart.redraw();
		
		return true;
	}

/**
 * Inverse of dateAt. Inside the series, the pixel is originX plus the interpolated index times
 * unitWidth. An infinite index means the date is outside the series, and the pixel is then
 * extrapolated by periods, from bounds.left against startDate or from bounds.right against
 * endDate.
 */
public float xOf(org.joda.time.DateTime date) {
	
	DataSeries series = chart.getMasterDataSeries().get(0);
	double index = series.interpolateIndex(date);
	
	float x;
	
	if (Double.isInfinite(index)) {
		if (index < 0) {
			x = (float) (bounds.left + (PriceMath.secondsBetween(date, startDate) / periodicity.seconds) * unitWidth);
		}
		else {
			x = (float) (bounds.right +  (PriceMath.secondsBetween(date, endDate) / periodicity.seconds) * unitWidth);
		}
	}
	else {
		x = (float) (originX + unitWidth * index);
	}
	
	return x;
}
	
}
