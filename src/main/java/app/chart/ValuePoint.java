/*
 * A time key paired with a float value; FloatListSeries reads this value.
 */
package app.chart;

public final class ValuePoint extends KeyedItem 
{
	  public float value;

	  public ValuePoint(org.joda.time.DateTime aKey, float aValue)
	  {
	    super(aKey);
        this.value = 0;
	    this.value = aValue;
	  }

	  public final static ValuePoint create(org.joda.time.DateTime aKey, float aValue)
	  {
	    return new ValuePoint(aKey, aValue);
	  }

	  @Override
	  public boolean equals(Object obj) {
		if (this == obj)
	      return true;
	    if (obj == null)
	      return false;
	    if (getClass() != obj.getClass())
	      return false;
	    
	    final ValuePoint other = (ValuePoint) obj;
	    if (other.key.compareTo(this.key) != 0)
	      return false;
	    if (Float.compare(other.value, this.value) != 0)
	      return false;
	    
	    return true;
	  }

	  @Override
	  public int hashCode() {
	    final int prime = 31;
	    int result = 1;
	    result = prime * result + this.key.hashCode();
	    // floatToIntBits gives every NaN the same bits, which agrees with the Float.compare check
	    // in equals.
	    result = prime * result + Float.floatToIntBits(this.value);
	    return result;
	  }


}
