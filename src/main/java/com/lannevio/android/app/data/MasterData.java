/*
 * Holds the master articles in one shared list, and builds an index-keyed map from any single
 * master's item list.
 */
package com.lannevio.android.app.data;

import com.lannevio.android.hungkee.xml.Master;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The master (analyst) articles of the content server.
 */
public class MasterData {
	/**
	 * Created once and final; the getter hands out this same mutable list and never a copy.
	 */
	private final ArrayList<Master> masterList = new ArrayList<Master>();

	public ArrayList<Master> getMasterList() {
		return masterList;
	}

	/**
	 * The articles of one master's list, keyed by their index in it; index 0, the master itself,
	 * is left out.
	 */
	public HashMap<Integer, Master> getMasterMap(List items) {
		// A fresh map on each call. A list of three items gives keys 1 and 2, and a list of zero
		// or one item gives an empty map. Every item from index 1 on is cast to Master, so any
		// other type there throws ClassCastException.
		HashMap<Integer, Master> map = new HashMap<Integer, Master>();
		for (int i = 1; i < items.size(); i++) {
			map.put(i, (Master) items.get(i));
		}
		return map;
	}
}
