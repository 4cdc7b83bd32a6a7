/*
 * A list series of ValuePoint items whose values are read by index.
 */
package app.chart;

import java.util.ArrayList;

public final class FloatListSeries extends ListSeries
{
	public FloatListSeries(ArrayList aSource)
	{
	  super(aSource);
	}

	public FloatListSeries(ArrayList aSource, DataSeries aParent)
	{
	  super(aSource, aParent);
	}

	@Override
	public final float valueAt(int index)
	{
	  // Any failure, such as an index out of range or an item of another type, prints the stack
	  // trace and yields 0.
	  try {
	   return ((ValuePoint)items.get(index)).value;
	  }
	  catch (Exception e) {
	    e.printStackTrace();
	    return 0;
	  }
	}  

}
