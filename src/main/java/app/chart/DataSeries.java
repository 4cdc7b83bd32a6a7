/*
 * Base for series of time-keyed values. Subclasses supply size, indexOf, timeAt and valueAt, and
 * this class derives the first and last keys, fractional positions of times, value ranges and a
 * visible index window. updateVisibleRange sets visibleStart and visibleEnd from two times,
 * visibleRange turns them into a start and count, and getRange reads values over such a window.
 * Integer.MAX_VALUE in visibleStart means there is no visible window.
 */
package app.chart;

import org.joda.time.DateTime;

public abstract class DataSeries 
{

	  public String label;
	  private DataSeries parent;
	  public int visibleEnd;
	  public int visibleStart;


	  public DataSeries(DataSeries aParent)
	  {
	    super();	 
	    this.parent = aParent;
        // There is no window until updateVisibleRange runs; getRange gives an invalid result for
        // this start.
        this.visibleStart = Integer.MAX_VALUE;
        this.visibleEnd   = Integer.MAX_VALUE;
	  }


	  public abstract int size();
	  public abstract int indexOf(DateTime key);

	  /**
	   * The result is valid only if some value was found, and NaN values are skipped after the first.
	   */
	  public final FloatPoint getRange(IntPoint bounds)
	  {
	    // The first value seeds both bounds and later values can only widen them; the scan stops
	    // before start + count.
	    FloatPoint result = new FloatPoint();

	    int idx;
	    int high;
	    int sz;
	    float value;

	    idx = bounds.start;
	    sz = this.size();
	    if (idx != Integer.MAX_VALUE) {
	      high = bounds.count + idx;
	      if (sz > idx) {
	        result.maxValue = result.minValue = this.valueAt(idx);
	        for (idx++; idx < high; idx++) {
	          value = this.valueAt(idx);
	          if (Float.isNaN(result.minValue) || (result.minValue > value))
	            result.minValue = value;
	          if (Float.isNaN(result.maxValue) || (result.maxValue < value))
	            result.maxValue = value;
	        }
	      }
	    }
	    result.valid = !Float.isNaN(result.minValue);

	    return result;
	}

	  public abstract DateTime timeAt(int index);

	  /**
	   * With 10 items, a start time at index 3 and a stop time past the end (index 10),
	   * visibleStart becomes 2 (one point before the start is included) and visibleEnd is clamped
	   * to 9. A start at or past the end sets both to Integer.MAX_VALUE, and null times leave the
	   * window unchanged.
	   */
	  public final void updateVisibleRange(DateTime aStart, DateTime aStop)
	  {
	  int end;
	  int visEnd;
	  int visStart;
	  int sz;

	    if (aStart == null || aStop == null)
	      return;

	    sz = this.size();

	    visStart = this.indexOf(aStart);
	    if (visStart >= sz) {
	      visStart = Integer.MAX_VALUE;
	      end = Integer.MAX_VALUE;
	    }
	    else {
	      end = this.indexOf(aStop);
	      if (visStart > 0)
	        visStart = visStart - 1;
	      
	      if (sz > 0) {
	        visEnd = end;
	        end = Math.min(visEnd, sz - 1);
	      }
	    }
	    
	    this.visibleStart = visStart;
	    this.visibleEnd = end;
	  }
	  
	  /**
	   * Returns negative infinity when the series is empty or the key is before the first key,
	   * positive infinity when it is after the last, and the exact index on a match. Otherwise it
	   * returns idx - 1 plus the ratio of the two PriceMath.secondsBetween results; idx 4 with
	   * results 15 and 60 gives 3.25.
	   */
	  public final double interpolateIndex(DateTime aKey)
	  {
	  int idx;
	  DateTime key0;
	  DateTime key1;
	  double n;
	  double d;
	  double result;
        result = Double.NEGATIVE_INFINITY;
      
        if (this.size() == 0)
	      return result;

	    if(aKey.compareTo(this.firstKey()) < 0)
	      return result;

	    if (aKey.compareTo(this.lastKey()) > 0)
	      return Double.POSITIVE_INFINITY;

	    idx = this.indexOf(aKey);
	    if (idx >= this.size()) 
	      return Double.POSITIVE_INFINITY;

	    key0 = this.timeAt(idx);
	    if (aKey.compareTo( key0) == 0) 
	      return idx;
	    else {
	      key1 = this.timeAt(idx - 1);
	      n = PriceMath.secondsBetween(aKey, key1);
	      d = PriceMath.secondsBetween(key0, key1);
	      result = idx - 1 + (n / d);
	    }
	    return result;
	  }

	  public abstract float valueAt(int index);

	  public void reset()
	  {

	    this.visibleEnd = Integer.MAX_VALUE;
	    this.visibleStart = Integer.MAX_VALUE;
	  }

	  public final DateTime firstKey()
	  {
	    DateTime result;

	    if (this.size() > 0)
	      result = this.timeAt(0);
	    else
	      result = null;

	    return result;
	  }

	  public final DateTime lastKey()
	  {
	    DateTime result;

	    if (this.size() > 0)
	      result = this.timeAt(this.size() - 1);
	    else
	      result = null;

	    return result;
	  }
	  
	  /**
	   * The count is visibleEnd - visibleStart + 1, so a window from 2 to 9 gives start 2 and
	   * count 8.
	   */
	  public final IntPoint visibleRange()
	  {
	    return new IntPoint(this.visibleStart, this.visibleEnd - this.visibleStart + 1);
	  }
}
