/*
 * Comparator that puts strings in reverse natural order; the open summary adapter sorts its side
 * keys with it.
 */
package com.lannevio.android.app;

import java.util.Comparator;

class StringDescComparator implements Comparator {
	
	final OpenSummaryAdapter adapter;
	
	StringDescComparator(OpenSummaryAdapter adapter) {
		this.adapter = adapter;
	}

	public int compareDescending(String id1, String id2) {
		// The sign is flipped, so comparing "b" with "a" returns -1 and "b" sorts first.
		int i = id1.compareTo(id2);
		if(i > 0) {
			return -1;
		}
		else if(i < 0) {
			return 1;
		}
		else {
			return 0;
		}
	}
	
	@Override
	public int compare(Object obj1, Object obj2) {
		return compareDescending((String)obj1, (String)obj2);
	}
}
