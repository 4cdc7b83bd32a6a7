/*
 * Groups Strategy entries by their type_zh string for an expandable list. buildGroups walks a copy
 * of the map, creates one StrategyGroup per distinct type_zh and adds each key to its group. Group
 * headers show the type, and children show the gold value and caption in the current language.
 * Groups and keys follow HashMap iteration order, which is unsorted.
 */
package com.lannevio.android.app.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevio.android.app.R;
import com.lannevio.android.app.util.LanguageUtil;
import com.lannevio.android.hungkee.xml.Strategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class StrategyListAdapter extends GroupedListAdapter {

	public StrategyListAdapter(Context context, HashMap data) {
		super(context, data);
	}

	@Override
	protected void buildGroups(HashMap data, ArrayList groups) {
		try {
			// The iterator walks a shallow clone, so the caller's map is not the collection being
			// iterated.
			HashMap source = (HashMap) data.clone();
			Iterator iterator = source.keySet().iterator();
			HashMap map = new HashMap();

			while (iterator.hasNext()) {
				// Keys must be Integer and values must be Strategy. A mismatch throws, is caught
				// below, and leaves only the groups built up to that point.
				Integer key = (Integer) iterator.next();
				Strategy st = (Strategy) source.get(key);

				// Only the traditional type decides grouping. Two strategies with equal type_zh
				// but different type_en share one group, whose labels come from the first one
				// seen.
				String title = st.type_zh;

				if (map.containsKey(title)) {
					((StrategyGroup) map.get(title)).keys.add(key);
				} else {
					StrategyGroup group = new StrategyGroup(this); 
					group.traditionalType = st.type_zh;
					group.englishType = st.type_en;
					group.simplifiedType = st.type_cn;
					group.keys.add(key);
					groups.add(group);
					map.put(title, group);
				}
			}

			// Cleanup
			map.clear();
			// Clears only the copy and the local index; the adapter's data map is untouched.
			source.clear();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		View row = convertView;
		synchronized (groups) {
			// With no groups, convertView is returned unchanged, which may be null.
			if (getGroupCount() > 0) {
				if (row == null) {
					row = inflater.inflate(R.layout.r_t6, null);
				}

				Strategy st = (Strategy) getChild(groupPosition, childPosition);

				// A null gold value is dropped along with its trailing space. Example: gold "A"
				// and caption "B" show "A B"; a null gold shows just "B".
				if (LanguageUtil.isSimplifiedChinese()) {
					((TextView) row.findViewById(R.id.lb11)).setText((st.gold_cn == null ? "" : st.gold_cn + " ")
							+ st.caption_cn);
				} else if (LanguageUtil.isTraditionalChinese()) {
					((TextView) row.findViewById(R.id.lb11)).setText((st.gold_zh == null ? "" : st.gold_zh + " ")
							+ st.caption_zh);
				} else {
					((TextView) row.findViewById(R.id.lb11)).setText((st.gold_en == null ? "" : st.gold_en + " ")
							+ st.caption_en);
				}

			}
			return row;
		}
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = inflater.inflate(R.layout.h_t6, null);
		}

		if (LanguageUtil.isTraditionalChinese()) {
			((TextView) row.findViewById(R.id.lbH11)).setText(((StrategyGroup) getGroup(groupPosition)).traditionalType);
		} else if (LanguageUtil.isSimplifiedChinese()) {
			((TextView) row.findViewById(R.id.lbH11)).setText(((StrategyGroup) getGroup(groupPosition)).simplifiedType);
		} else {
			((TextView) row.findViewById(R.id.lbH11)).setText(((StrategyGroup) getGroup(groupPosition)).englishType);
		}
		// Marking the header non-clickable leaves the tap to the list, so the group can still
		// expand and collapse.
		row.setClickable(false);
		return row;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are derived from positions, which change whenever setData rebuilds the groups.
		return false;
	}

}
