/*
 * Configures ItemListAdapter for Master items with one text view in layout r_t10 and no
 * comparator. The formatter joins the date and the title in the current UI language.
 */
package com.lannevio.android.app.content;

import android.content.Context;

import com.lannevio.android.app.R;
import com.lannevio.android.app.util.LanguageUtil;
import com.lannevio.android.hungkee.xml.Master;

import java.util.Comparator;
import java.util.HashMap;

public class MasterListAdapter extends ItemListAdapter {
	/**
	 * A single row holding a single view id, so only column 0 is ever filled.
	 */
	int[][] viewIds = { 
			{R.id.lb11 }
			 ,};
	
	public MasterListAdapter(Context context, HashMap data) {
		super(context, data);
	}
	
	@Override
	public Object  formatItem(Object item, int col) {
		// Casts, then delegates to the typed overload; an item that is not a Master throws
		// ClassCastException.
		return  formatItem((Master) item, col);
	}


	@Override
	public int[][] getViewIds() {
		return viewIds;
	}

	@Override
	public Comparator getComparator() {
		return null;
	}

	public String formatItem(Master item, int col) {
		// Columns other than 0 keep this empty string. Column 0 is the date, two spaces, then the
		// simplified, traditional or English title, with the languages checked in that order.
		String s = new String("");
		if (LanguageUtil.isSimplifiedChinese()) {
			switch (col) {
			case 0:
				s = item.getDate()+"  "+item.getTitleGB();
				break;
			}
		} else if(LanguageUtil.isTraditionalChinese()){
			switch (col) {
			case 0:
				s = item.getDate()+"  "+item.getTitleBig5();
				break;
			}
		} else {
			switch (col) {
			case 0:
				s = item.getDate()+"  "+item.getTitleEN();
				break;
			}
		}
		return s;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.r_t10;
	}

}
