package app.chart;

import java.util.Calendar;
import java.util.Date;

/** Drops seconds and milliseconds, then moves on to the next minute. 
 *  
 */
public final class MinuteRounder extends ChartSeriesBase {

	private Calendar calendar = Calendar.getInstance();

	@Override
	public final Date alignDate(final Date date) {
		// Works on one shared Calendar, so calls must not overlap across threads.
		calendar.setTime(date);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		// Always moves forward a minute, even when the date already sits on a minute: 10:05:00
		// becomes 10:06:00.
		calendar.add(Calendar.MINUTE, 1);
		return calendar.getTime();
	}


}
