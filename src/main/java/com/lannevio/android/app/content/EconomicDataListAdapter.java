/*
 * Maps an Economicdata record to the six text cells of an r_t5 row for ItemListAdapter, which
 * numbers the cells across both id groups.
 */
package com.lannevio.android.app.content;

import android.content.Context;

import com.lannevio.android.app.R;
import com.lannevio.android.app.util.LanguageUtil;
import com.lannevio.android.hungkee.xml.Economicdata;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Economic data rows: release time (lb11), event in the current language (lb12), then country,
 * previous, forecast and actual value (lb21 to lb24).
 */
public class EconomicDataListAdapter extends ItemListAdapter {
	/**
	 * The two groups flatten to columns 0 to 5: lb11 is 0, lb12 is 1 and lb21 to lb24 are 2 to 5,
	 * matching the cases of formatItem.
	 */
	int[][] viewIds = { { R.id.lb11, R.id.lb12 }, { R.id.lb21, R.id.lb22, R.id.lb23, R.id.lb24 } };

	public EconomicDataListAdapter(Context context, HashMap data) {
		super(context, data);
	}

	@Override
	public Object formatItem(Object item, int col) {
		Economicdata data = (Economicdata) item;
		// Any column outside 0 to 5 yields an empty string instead of failing.
		switch (col) {
		case 0:
			return data.date;
		case 1:
			return LanguageUtil.formatTitle(BaseContentActivity.pick(data.titleGB, data.titleBig5, data.titleEN));
		case 2:
			return data.country;
		case 3:
			return data.before;
		case 4:
			return data.forecast;
		case 5:
			return data.actual;
		}
		return "";
	}

	@Override
	public int[][] getViewIds() {
		return viewIds;
	}

	/**
	 * Returning null makes ItemListAdapter sort the rows by their Integer keys.
	 */
	@Override
	public Comparator getComparator() {
		return null;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.r_t5;
	}
}
