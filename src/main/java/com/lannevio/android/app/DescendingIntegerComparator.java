/*
 * Sorts Integer keys largest first for CancelledOrderAdapter.setOrders: compare(5, 9) returns 1,
 * so 9 comes ahead of 5, and equal values return 0.
 */
package com.lannevio.android.app;

import java.util.Comparator;

class DescendingIntegerComparator implements Comparator {

	final CancelledOrderAdapter adapter;
	
	DescendingIntegerComparator(CancelledOrderAdapter adapter) {
		this.adapter = adapter;
	}
	
    /**
     * Compares with relational tests rather than subtraction, so extreme values cannot overflow
     * the result.
     */
    public int compareDescending(Integer i1, Integer i2) {
        if (i1.intValue() > i2.intValue()) {
            return -1;
        } else if (i2.intValue() > i1.intValue()) {
            return 1;
        }
        return 0;
    }

	@Override
	public int compare(Object object1, Object object2) {
		// Arguments that are not Integers throw ClassCastException.
		return compareDescending((Integer)object1, (Integer)object2);
		
	}
}
