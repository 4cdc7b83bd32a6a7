/*
 * Feeds a list view with cash-movement history records taken from a map, and shows the rows in
 * descending key order. setItems and getView both lock on keys, so a refresh from another thread
 * cannot swap the map and the key list while a row is being bound. Each bound row carries the
 * record's ref as its tag, and ItemClickListener reads that tag to select the movement and send a
 * request.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannevio.android.app.quote.WithdrawalHistoryRecord;
import com.lannevio.android.app.util.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CashMovementHistoryAdapter extends BaseAdapter
{

	private final String tag = getClass().getSimpleName();
	HashMap items = null;
	ArrayList keys = new ArrayList();
	MobileTraderApplication app = null;

	LayoutInflater inflater;
	Context context;
	protected Messenger requestMessenger = null;
	protected Messenger replyMessenger = null;

	public CashMovementHistoryAdapter(Context context,HashMap items, Messenger requestMessenger, Messenger replyMessenger)
	{
		this.context =context;
		this.inflater = LayoutInflater.from(context);
		this.app = (MobileTraderApplication) context.getApplicationContext();
		this.requestMessenger = requestMessenger;
		this.replyMessenger = replyMessenger;

		this.setItems(items);
	}

	/**
	 * Maps status codes 1, 2 and 3 to their labels; any other code, null included, gets the N/A
	 * label.
	 */
	public String  getStatusLabel(String statusCd)
	{
		if ("1".equals(statusCd))
			return this.context.getString(R.string.cashmovement_Verified);
		if ("2".equals(statusCd)) 
			return this.context.getString(R.string.cashmovement_Confirmed);
		if ("3".equals(statusCd)) 
			return this.context.getString(R.string.cashmovement_Rejected);
		else
			return this.context.getString(R.string.cashmovement_NA);
	}

	
	public void setItems(HashMap items) {
		synchronized (keys) {
			// The map is copied, so later changes to the caller's map do not appear in the list
			// until setItems runs again.
			this.items = (HashMap) items.clone();
			this.keys.clear();
			this.keys.addAll(items.keySet());
			// Keys are sorted in reverse string order: with keys "a" and "b", row 0 shows "b".
			Collections.sort(keys, new DescendingKeyComparator(this));
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(keys.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){

		synchronized (keys){
			View view;
			if(keys.size()>0){
				if (convertView == null){
					view = inflater.inflate(R.layout.list_item_cashmovement_history, null);
				}else{
					view = convertView;
				}

				WithdrawalHistoryRecord item = (WithdrawalHistoryRecord) items.get(keys.get(position));

				// Fields are bound only when the key maps to a record.
				if (item != null) {
					View llHistory = view.findViewById(R.id.llHistory);
					// The tag holds the record's ref, which ItemClickListener turns into the
					// selected cash movement.
					llHistory.setTag(item.getRef());
					TextView tv = (TextView) view.findViewById(R.id.tvRef);
					tv.setText(item.ref);

					tv = (TextView) view.findViewById(R.id.tvAmount);
					tv.setText(item.amount);

					tv = (TextView) view.findViewById(R.id.tvStatus);
					tv.setText(getStatusLabel(item.status));
					
					tv = (TextView) view.findViewById(R.id.tvReqdate);
					tv.setText(FormatUtils.formatDisplay(item.requestDate));
					
					llHistory.setOnClickListener(new ItemClickListener(this));

					// Rows alternate backgrounds by position: rows 0 and 2 use the even drawable,
					// rows 1 and 3 the odd one.
					if(position%2 !=0){
						llHistory.setBackgroundResource(R.drawable.list_row_odd);
					}else{
						llHistory.setBackgroundResource(R.drawable.list_row_even);
					}

				}
			}else{
				view = inflater.inflate(R.layout.list_item_running_order, null);
			}


			return view;
		}
	}
}
