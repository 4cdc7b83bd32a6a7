package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannevio.android.app.quote.Notification;
import com.lannevio.android.app.util.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Lists the transactions (requests and their status), keyed "<date>|<code>", newest key first.
 */
public class TransactionAdapter extends BaseAdapter {
	HashMap items = new HashMap();
	ArrayList keys = new ArrayList();
	MobileTraderApplication app;
	Context context;
	LayoutInflater inflater;
	protected Messenger requestMessenger;
	protected Messenger replyMessenger;

	public TransactionAdapter(Context context, HashMap items, Messenger requestMessenger, Messenger replyMessenger) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.app = (MobileTraderApplication) context.getApplicationContext();
		this.requestMessenger = requestMessenger;
		this.replyMessenger = replyMessenger;
		setItems(items);
	}

	public void setItems(HashMap items) {
		synchronized (keys) {
			this.items = (HashMap) items.clone();
			keys.clear();
			keys.addAll(items.keySet());
			Collections.sort(keys, Collections.reverseOrder());
			notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		synchronized (keys) {
			View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_transaction, null);
			Notification item = (Notification) items.get(keys.get(position));
			View row = view.findViewById(R.id.llTransaction);
			row.setTag(item.code);
			((TextView) view.findViewById(R.id.lbTime)).setText(String.valueOf(keys.get(position)).split("\\|")[0]);
			((TextView) view.findViewById(R.id.lbRef)).setText(item.code);
			((TextView) view.findViewById(R.id.lbMsg)).setText(item.getDisplayText(context.getResources(), app));
			row.setOnClickListener(new TransactionRowClickListener(this));
			row.setBackgroundResource(position % 2 != 0 ? R.drawable.list_row_odd : R.drawable.list_row_even);
			return view;
		}
	}
}
