/*
 * Holds the hourly product comments in one list that callers fill and read through the getter.
 */
package com.lannevio.android.app.data;

import com.lannevio.android.hungkee.xml.Hourproduct;

import java.util.ArrayList;

/**
 * The hourly product comments of the content server.
 */
public class HourproductData {
	/**
	 * Created once and final, so the getter always returns this same mutable list; callers add to
	 * it and clear it directly.
	 */
	private final ArrayList<Hourproduct> hourProductList = new ArrayList<Hourproduct>();

	public ArrayList<Hourproduct> getHourProductList() {
		return hourProductList;
	}
}
