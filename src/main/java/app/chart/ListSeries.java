/*
 * A series backed by a list of KeyedItem entries, which must be sorted by key for the binary
 * search in indexOf to be correct.
 */
package app.chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.joda.time.DateTime;

public abstract class ListSeries extends DataSeries
{
	public ArrayList items;

    public ListSeries(ArrayList aValue) 
    {
      this(aValue, null);
    }
	
    public ListSeries(ArrayList aValue, DataSeries aParent)
    {
      super(aParent);
      this.items = aValue;
    }
   
    @Override
    public final int size()
    {
      return this.items.size();
    }

    @Override
    public final int indexOf(DateTime aKey)
    {
      Comparator comparator;
      ValuePoint searchPoint = new ValuePoint(aKey, Float.NaN);
      comparator = new SeriesKeyComparator(this);
      // A miss returns -(insertion point) - 1, so its absolute value minus one is the insertion
      // point: -4 gives 3, the index of the first later key.
      int result = Collections.binarySearch(this.items, searchPoint, comparator);
      if (result < 0)
          return Math.abs(result) - 1;		  
      return result;
    }

    @Override
    public final DateTime timeAt(int aIndex)
    {
      // Indices out of range are clamped to the first or last item.
      if (aIndex > this.items.size() - 1) 
        aIndex = this.items.size() - 1;
      else if(aIndex < 0)
        aIndex = 0;
      
      return ((KeyedItem)items.get(aIndex)).key;
    }

    @Override
    public final void reset() 
    {
      // Clears the source list itself, not only the visible window.
      this.items.clear();
      super.reset();
    }
	
}
