/*
 * Comparator that puts Integer values in descending order; the open-position adapter sorts its
 * position ids with it.
 */
package com.lannevio.android.app;

import java.util.Comparator;

class IntegerDescComparator implements Comparator {
   final OpenPositionAdapter adapter;
   IntegerDescComparator(OpenPositionAdapter openpositionadapter){this.adapter=openpositionadapter;}
   /**
    * Returns -1 when the first value is larger, so 7 sorts ahead of 3.
    */
   public int compareDescending(Integer integer, Integer integer1){ 
	   if(integer.intValue() > integer1.intValue()) {
			return -1;
		}
		else if(integer1.intValue() > integer.intValue()) {
			return 1;
		}
		else {
			return 0;
		}
   }
   /**
    * Both arguments are cast to Integer, so any other element type throws ClassCastException.
    */
   @Override
   public int compare(Object obj, Object obj1){ return compareDescending((Integer)obj, (Integer)obj1);}
}
