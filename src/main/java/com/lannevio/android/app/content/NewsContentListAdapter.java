/*
 * Configures ItemListAdapter for Newscontent items in layout r_t4 with no comparator. Column 0 is
 * the title in the current language, passed through LanguageUtil.formatTitle, and column 1 is the
 * date.
 */
package com.lannevio.android.app.content;

import android.content.Context;

import com.lannevio.android.app.R;
import com.lannevio.android.app.util.LanguageUtil;
import com.lannevio.android.hungkee.xml.Newscontent;

import java.util.Comparator;
import java.util.HashMap;

public class NewsContentListAdapter extends ItemListAdapter {
	/**
	 * Each of the two view ids sits in its own row.
	 */
	int[][] viewIds = {
			{ R.id.lb11 },
			{ R.id.lb12 },
	};

	public NewsContentListAdapter(Context context, HashMap data) {
		super(context, data);
	}

	@Override
	public Object formatItem(Object item, int col) {
		// Casts, then delegates to the typed overload; an item of any other type throws
		// ClassCastException.
		return formatItem((Newscontent) item, col);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.r_t4;
	}

	@Override
	public int[][] getViewIds() {
		return viewIds;
	}

	@Override
	public Comparator getComparator() {
		return null;
	}

	public String formatItem(Newscontent item, int col) {
		// Starts as null, so any column other than 0 or 1 returns null, unlike the empty string in
		// the Master and News adapters.
		String s = null;
		switch (col) {
		case 0:
			if (LanguageUtil.isSimplifiedChinese()) {
				s = LanguageUtil.formatTitle(item.getTitleGB());
			} else if (LanguageUtil.isTraditionalChinese()) {
				s = LanguageUtil.formatTitle(item.getTitleBig5());
			} else {
				s = LanguageUtil.formatTitle(item.getTitleEN());
			}
			break;
		case 1:
			s = item.getDate();
			break;
		}
		return s;
	}
}
