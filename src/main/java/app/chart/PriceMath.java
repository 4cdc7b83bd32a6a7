/*
 * Time arithmetic for chart axes: the signed gap in seconds between two instants, and moving an
 * instant forward to the next boundary of an interval's unit and count.
 */
package app.chart;

public final class PriceMath {
	/**
	 * Returns startTime minus currentTime in seconds. The pair is swapped so the Duration runs
	 * forward, then the sign is restored: start 10:00:00 and current 10:00:30 give -30.0. A null
	 * argument or an exception leaves NaN.
	 */
	public static float secondsBetween(org.joda.time.DateTime startTime, org.joda.time.DateTime currentTime) {
		float secs = Float.NaN;
		float sign = 1.0f;
		if (startTime != null && currentTime != null) {
			try {
				if (startTime.compareTo(currentTime) < 0) {
					sign = -1.0f;
					org.joda.time.DateTime tt;
					tt = startTime;
					startTime = currentTime;
					currentTime = tt;
				}
				org.joda.time.DateTime newCurr = currentTime;
				
				secs = new org.joda.time.Duration(newCurr, startTime).getMillis() / 1000.0000f * sign;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return secs;
	}
	
	public static org.joda.time.DateTime alignToInterval(org.joda.time.DateTime start, Interval periodicityWorkInterval) {
		int v = (int)Math.ceil(periodicityWorkInterval.count);
		org.joda.time.DateTime r;
		int k;
		int d;
		switch(periodicityWorkInterval.periodicity) {
		// Subtracting -v + k moves forward by v - k: with count 15 at 10:07, k is 7 and 8 minutes
		// are added, reaching 10:15.
		case TAPeriodicityMinute:
			{
				k = start.getMinuteOfHour() % v;
				if (k > 0) {
					r = start.minusMinutes(-v + k);
				} else {
					r = start;
				}
			}
			break;
		case TAPeriodicityHour:
			{
				r = start.minusMinutes(start.getMinuteOfHour()).minusSeconds(start.getSecondOfMinute()).minusMillis(start.getMillisOfSecond());
				d = r.getHourOfDay();
				k = d % v;
				
				if (k > 0) {
					r = r.minusHours(-v + k);
				}
			}
			break;
		case TAPeriodicityDay:
			{
				k = (start.getDayOfMonth() - 1) % v;
				if (k > 0) {
					r = start.minusDays(-v + k);
				} else {
					r = start;
				}
			}
			break;
		case TAPeriodicityWeek:
			{
				r = start;
				if (start.getDayOfWeek() > 1) {
					r = start.minusDays(start.getDayOfWeek() - 1);
				}
			}
			break;
		case TAPeriodicityMonth:
			{
				k = (start.getMonthOfYear() - 1) % v;
				if (k > 0) {
				    r = start.minusMonths(-v + k);
				} else {
					r = start;
				}
			}
			break;
		case TAPeriodicityYear:
			{
				d = start.getYear();
				k = d % v;
				if (k > 0) {
					r = start.minusYears(-v + k);
				} else {
					r = start;
				}
			}
			break;
		default:
			{
				k = start.getSecondOfMinute() % v;
				if (k > 0) {
					r = start.minusSeconds(-v + k);
				} else {
					r = start;
				}
			}
			break;
		}
        // Branches that land before start, such as the hour truncation or the step back to Monday,
        // are pushed one full interval ahead. With a count of 1 hour, 10:20 truncates to 10:00 and
        // ends at 11:00.
        if (start.compareTo(r) == 1)
            r = r.plusSeconds(periodicityWorkInterval.seconds);
        return r;
	}
}
