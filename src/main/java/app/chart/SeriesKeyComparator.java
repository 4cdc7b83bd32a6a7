/*
 * Orders keyed items by their time key alone, as KeyedItem.compareTo does; ListSeries.indexOf uses
 * it for binary search.
 */
package app.chart;

import java.util.Comparator;

final class SeriesKeyComparator implements Comparator
{
	  final ListSeries series;

	  SeriesKeyComparator(ListSeries aSeries)
	  {
	    super();
	    this.series = aSeries;	    
	  }

	@Override
	public int compare(Object src, Object dest)
	{
      KeyedItem r1, r2;
	    
      r1 = (KeyedItem) src;
      r2 = (KeyedItem) dest;
      	    
      return r1.key.compareTo(r2.key);
	}
}
