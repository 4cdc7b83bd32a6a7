/*
 * Fills the dashboard grid with ContractInfo tiles. Each row inflates db_item, shows the item's
 * icon and title, and tags the button with its ContractInfo. The DashboardItemClickListener
 * attached to that button later reads the tag back to navigate. The item list is stored as passed
 * in, not copied, so changes the caller makes to it show on the next redraw.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class DashboardAdapter extends BaseAdapter {
	final DashboardActivity activity;
	private ArrayList items;
	LayoutInflater inflater;
	private Context context;

	public DashboardAdapter(DashboardActivity a, Context context, ArrayList items) {
		this.activity = a;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	/**
	 * The id is the item's navigation code, not its position.
	 */
	public long getItemId(int position) {
		return ((ContractInfo) items.get(position)).code;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// With an empty list, a fresh unbound tile is returned, since there is no item to read.
		if (items.size() > 0) {
			// A recycled view is reused as is; only a null convertView is inflated.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.db_item, null);
			}

			ContractInfo item = (ContractInfo) items.get(position);

			Button button = (Button) convertView.findViewById(R.id.btnItem);
			
			button.setTag(item);
			button.setBackgroundResource(item.iconRes);
						
			((TextView) convertView.findViewById(R.id.tvDesc)).setText(item.titleRes);

			// A new listener is attached on every bind. It holds the adapter, not the item, and
			// takes the item from the button's tag when tapped.
			button.setOnClickListener(new DashboardItemClickListener(this));
						
			// The new-order tile is hidden only when all four conditions hold. Otherwise the
			// button is made visible, since a recycled view may have been hidden before.
			if (activity.app.filterEnabled && activity.app.dataManager.getSettings().orderDisabled
					&& !AppConfig.restricted && item.titleRes == R.string.db_new_order) {
				button.setVisibility(Button.GONE);
			} else {
				button.setVisibility(Button.VISIBLE);
			}
		}else{
			convertView = inflater.inflate(R.layout.db_item, null);
		}
		return convertView;
	}
}
