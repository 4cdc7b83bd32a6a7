/*
 * Sorts strings in reverse natural order by flipping the sign of compareTo, e.g. "b" comes before
 * "a".
 */
package com.lannevio.android.app;

import java.util.Comparator;

class DescendingStringComparator implements Comparator {
	
	final LiquidationHistoryAdapter adapter;
	
	DescendingStringComparator(LiquidationHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	public int compareStrings(String one, String other) {
		// Only the sign of compareTo is kept: a positive result becomes -1 and a negative one
		// becomes 1.
		int result = one.compareTo(other);
		if (result > 0)
			return -1;
		else if (result < 0)
			return 1;
		else
			return 0;
	}

	@Override
	public int compare(Object one, Object other) {
		// An element that is not a String throws ClassCastException, and a null element throws
		// NullPointerException.
		return compareStrings(((String) one), ((String) other));
	}
	
}
