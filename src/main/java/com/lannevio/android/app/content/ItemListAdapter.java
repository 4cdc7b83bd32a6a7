/*
 * Subclasses supply the layout, the column ids, the per-column formatting and an optional order.
 * setData takes a snapshot of the map's keys and sorts it, and every position lookup goes through
 * that key list. This means the list stays in step with the map only while the caller calls
 * setData again after changing it.
 */
package com.lannevio.android.app.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Base of the content lists: one row per entry of a key -> item map, in key order (or the
 * subclass's comparator). Each id of getViewIds, in reading order, is a column whose text is
 * formatItem(item, column); the row's tag is the item's key.
 */
public abstract class ItemListAdapter extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * Kept by reference; getItem reads values from it, so a value changed in the map shows on the
	 * next redraw.
	 */
	HashMap data;
	/**
	 * The sorted snapshot of keys; index n is row n, and its size is the row count.
	 */
	final ArrayList keys = new ArrayList();

	public ItemListAdapter(Context context, HashMap data) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Runs during construction, before subclass field initialisers, so a subclass's
		// getComparator must not depend on its own fields.
		setData(data);
	}

	/** Takes a new map (null is an empty list); the caller then calls notifyDataSetChanged. */
	public void setData(HashMap data) {
		this.data = data;
		keys.clear();
		if (data != null) {
			keys.addAll(data.keySet());
			Comparator comparator = getComparator();
			if (comparator == null) {
				// Needs mutually comparable keys; the Integer keys that ContentLoader.key produces
				// sort numerically, for example 3, 10, 12.
				Collections.sort(keys);
			} else {
				Collections.sort(keys, comparator);
			}
		}
	}

	public abstract Object formatItem(Object item, int col);

	public abstract int[][] getViewIds();

	/** The row order; null sorts by key. */
	public abstract Comparator getComparator();

	public abstract int getLayoutResId();

	@Override
	public int getCount() {
		return keys.size();
	}

	@Override
	public Object getItem(int position) {
		// Looks up by key rather than by position, so the map's iteration order never decides the
		// row order.
		return data.get(keys.get(position));
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, not the key; click handlers read the key from the row's tag
		// instead.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when there is one, so every cell is overwritten below to clear
		// the previous item's text.
		View row = convertView != null ? convertView : inflater.inflate(getLayoutResId(), parent, false);
		Object item = getItem(position);
		int col = 0;
		for (int[] group : getViewIds()) {
			for (int id : group) {
				// col runs across all groups, so the second group continues the numbering after
				// the first; a null value shows as an empty string.
				Object text = formatItem(item, col++);
				((TextView) row.findViewById(id)).setText(text == null ? "" : text.toString());
			}
		}
		// The key is the tag, and the row click listeners parse it back into the "key" extra.
		row.setTag(keys.get(position));
		return row;
	}
}
