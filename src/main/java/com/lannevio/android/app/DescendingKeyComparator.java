/*
 * Orders string keys in reverse: "b" against "a" gives a positive compareTo, which becomes -1, so
 * "b" sorts first. The result is always -1, 0 or 1.
 */
package com.lannevio.android.app;

import java.util.Comparator;

class DescendingKeyComparator implements Comparator {
	final CashMovementHistoryAdapter adapter;
	DescendingKeyComparator(CashMovementHistoryAdapter adapter) {
		this.adapter = adapter;
	}
	
	public int compareDescending(String first, String second) {
		int diff = first.compareTo(second);
		
		return diff > 0 ? -1 : diff < 0 ? 1 : 0;
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareDescending((String) object1, (String) object2);
	}
}
