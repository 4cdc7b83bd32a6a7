/*
 * Splits a map of items into groups for an expandable list. The constructor and setData pass the
 * map to a subclass's buildGroups, which fills the groups list with StrategyGroup objects. Child
 * lookups then resolve each group's stored keys back through the same map. Group ids are plain
 * positions, and child ids combine group and child positions.
 */
package com.lannevio.android.app.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class GroupedListAdapter extends BaseExpandableListAdapter {
	ArrayList groups;
	public HashMap data;
	protected LayoutInflater inflater;
	protected Context context = null;
	
	public GroupedListAdapter(Context context, HashMap data) {
		groups = new ArrayList();
		this.data = data;
		// The context argument is used only to obtain the inflater that subclasses use for row
		// views; the context field is not set here.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		setData(data);
	}
	
	public void setData(HashMap data) {
		// Holding the groups lock keeps a rebuild from overlapping
		// StrategyListAdapter.getChildView, which locks the same list. Clearing first stops new
		// groups from being appended to old ones.
		synchronized (groups) {
			this.data = data;
			groups.clear();
			buildGroups(data, groups);
		}
	}
	
	protected abstract void buildGroups(HashMap data, ArrayList groups);

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Two-step lookup: the group's keys list gives the map key, and the data map gives the
		// item. A key no longer in the map yields null.
		return data.get(((StrategyGroup) groups.get(groupPosition)).keys.get(childPosition));
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Example: group 2, child 5 gives 2005. Ids stay distinct only while each group has fewer
		// than 1000 children.
		return groupPosition * 1000 + childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group position past the end returns 0 instead of reading the list.
		return (groupPosition < getGroupCount()) ? ((StrategyGroup) groups.get(groupPosition)).keys.size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
