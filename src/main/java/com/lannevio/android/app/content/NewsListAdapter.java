/*
 * Configures ItemListAdapter for News items in layout r_t11 with no comparator. Column 0 is the
 * title in the current language, passed through formatTitle, and column 1 is the item's datetime.
 */
package com.lannevio.android.app.content;

import android.content.Context;

import com.lannevio.android.app.R;
import com.lannevio.android.app.util.LanguageUtil;
import com.lannevio.android.hungkee.xml.News;

import java.util.Comparator;
import java.util.HashMap;

public class NewsListAdapter extends ItemListAdapter {
	/**
	 * Both view ids share a single row.
	 */
	int[][] viewIds = { { R.id.lb11, R.id.lb12 } };

	public NewsListAdapter(Context context, HashMap data) {
		super(context, data);
	}

	@Override
	public Object formatItem(Object item, int col) {
		// Casts, then delegates to the typed overload; a non-News item throws ClassCastException.
		return formatItem((News) item, col);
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
		return R.layout.r_t11;
	}

	public String formatItem(News item, int col) {
		// Columns other than 0 and 1 return this empty string. Column 1 is the same datetime in
		// every language branch; only column 0 varies.
		String s = new String("");
		if (LanguageUtil.isSimplifiedChinese()) {
			switch (col) {
			case 0:
				s = LanguageUtil.formatTitle(item.getTitleGB());
				break;
			case 1:
				s = item.getDatetime();
				break;
			}
		} else if (LanguageUtil.isTraditionalChinese()) {
			switch (col) {
			case 0:
				s = LanguageUtil.formatTitle(item.getTitleBig5());
				break;
			case 1:
				s = item.getDatetime();
				break;
			}
		} else {
			switch (col) {
			case 0:
				s = LanguageUtil.formatTitle(item.getTitleEN());
				break;
			case 1:
				s = item.getDatetime();
				break;
			}
		}
		return s;
	}
}
