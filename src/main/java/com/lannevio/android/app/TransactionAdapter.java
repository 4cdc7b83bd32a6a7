/*
 * Renders rows for the transaction list; sorting, keys and storage come from
 * CashMovementHistoryAdapter. Each row shows the date part of its key, the transaction code and
 * its display text. A tap goes to TransactionRowClickListener with the code as the row's tag.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevio.android.app.quote.Notification;

import java.util.HashMap;

/**
 * Lists the transactions (requests and their status), keyed "<date>|<code>", newest key first:
 * CashMovementHistoryAdapter's sorted list with the transaction rows.
 */
public class TransactionAdapter extends CashMovementHistoryAdapter {

	public TransactionAdapter(Context context, HashMap items, Messenger requestMessenger, Messenger replyMessenger) {
		super(context, items, requestMessenger, replyMessenger);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holds the keys lock while reading, so a writer that also locks keys cannot change them
		// between the position lookup and the item fetch.
		synchronized (keys) {
			View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_transaction, null);
			Notification item = (Notification) items.get(keys.get(position));
			View row = view.findViewById(R.id.llTransaction);
			// TransactionRowClickListener reads this code tag to select the transaction.
			row.setTag(item.code);
			((TextView) view.findViewById(R.id.lbTime)).setText(String.valueOf(keys.get(position)).split("\\|")[0]);
			((TextView) view.findViewById(R.id.lbRef)).setText(item.code);
			((TextView) view.findViewById(R.id.lbMsg)).setText(item.getDisplayText(context.getResources(), app));
			row.setOnClickListener(new TransactionRowClickListener(this));
			// Set on every bind, because a recycled row would otherwise keep its previous row's
			// background.
			row.setBackgroundResource(position % 2 != 0 ? R.drawable.list_row_odd : R.drawable.list_row_even);
			return view;
		}
	}
}
