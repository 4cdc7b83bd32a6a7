/*
 * Maps an Hourproduct to the two text cells of an r_hour_product row: the formatted title and the
 * date.
 */
package com.lannevio.android.app.content;

import android.content.Context;

import com.lannevio.android.app.R;
import com.lannevio.android.app.util.LanguageUtil;
import com.lannevio.android.hungkee.xml.Hourproduct;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Hour product rows: the title in the current language in lb11, the date in lb12.
 */
public class HourProductListAdapter extends ItemListAdapter {
	/**
	 * A single group, so ItemListAdapter asks only for columns 0 and 1.
	 */
	int[][] viewIds = { { R.id.lb11, R.id.lb12 } };

	public HourProductListAdapter(Context context, HashMap data) {
		super(context, data);
	}

	@Override
	public Object formatItem(Object item, int col) {
		Hourproduct product = (Hourproduct) item;
		// Column 1 is the date; every other column, including 0, gets the title.
		if (col == 1) {
			return product.date;
		}
		return LanguageUtil.formatTitle(BaseContentActivity.pick(product.titleGB, product.titleBig5, product.titleEN));
	}

	@Override
	public int[][] getViewIds() {
		return viewIds;
	}

	@Override
	public Comparator getComparator() {
		return null;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.r_hour_product;
	}
}
