/*
 * Holds one group: its type label in three languages plus the data-map keys of its members, in the
 * order they were added. The keys list starts empty.
 */
package com.lannevio.android.app.content;

import java.util.ArrayList;

public class StrategyGroup {
	final GroupedListAdapter owner;
	String traditionalType;
	String englishType;
	String simplifiedType;
	ArrayList keys;

	public StrategyGroup(GroupedListAdapter owner) {
		this.owner = owner;
		this.keys = new ArrayList();
	}
}
