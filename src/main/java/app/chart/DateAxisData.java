/*
 * Holds date-axis label state; setDates turns each date into a display string using the axis's
 * date format.
 */
package app.chart;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class DateAxisData
{

	public ChartData axis;
	public ArrayList labels;
	public String labelStrings[];
	public int startIndex;
	public int endIndex;
	public int visibleCount;
	public int labelCount;
	public int maxCount;
	public int stepCount;

	public final void setDates(final ArrayList arraylist)
	{
		if (labels != null)
		{
			labels.clear();
		}
		// The old list is cleared before it is replaced, so any other holder of it sees it empty.
		// The new labels keep input order, with one string per Date.
		labels = new ArrayList();
		final Iterator iterator = arraylist.iterator();
		do
		{
			if (!iterator.hasNext())
			{
				break;
			}
			final Date date = (Date)iterator.next();
			labels.add(axis.dateFormat.format(date));
		} while (true);
	}
}
