/*
 * Feeds a list view with closed-position summaries. setData copies the given maps, collects their
 * keys and sorts them in descending string order. getView binds the summary at each sorted key
 * into a row: buy rows put the quantity in the buy column with entry then exit price, and sell
 * rows swap both. Row taps go to HistoryItemClickListener, which reads the summary key stored as
 * the row tag and uses the messengers kept here. setData and getView both lock on keys.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannevio.android.app.quote.PositionSummary;
import com.lannevio.android.app.util.ColorHelper;
import com.lannevio.android.app.util.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class LiquidationHistoryAdapter extends BaseAdapter {

	private final String tag = getClass().getSimpleName();

	/**
	 * Summaries by key, replaced by a clone on every setData; getCount returns its size.
	 */
	HashMap items = null;
	HashMap details = null;
	/**
	 * Item keys in descending order; list position n maps to keys.get(n).
	 */
	ArrayList keys = new ArrayList();
	HashMap cache = new HashMap();
	ArrayList pending = new ArrayList();
	
	Context context;
	LayoutInflater inflater;

	MobileTraderApplication app = null;
	boolean flag = false;

	/**
	 * Passed to HistoryItemClickListener, which sends the selection request with it.
	 */
	protected Messenger serviceMessenger = null;
	protected Messenger replyMessenger = null;

	public LiquidationHistoryAdapter(Context context, HashMap items, HashMap details,
			Messenger serviceMessenger, Messenger replyMessenger) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.app = ((MobileTraderApplication) context.getApplicationContext());
		this.serviceMessenger = serviceMessenger;
		this.replyMessenger = replyMessenger;
		this.details = details;
		setData(items, details);
	}

	public void setData(HashMap items, HashMap details) {
		synchronized (keys) {
			// The clone is shallow, so later changes to the caller's maps do not reach the
			// adapter, but the summary objects are shared.
			this.items = (HashMap) items.clone();
			this.details = (HashMap) details.clone();
			this.keys.clear();
			// Keys are taken from the caller's map, which has the same key set as the clone at
			// this moment.
			keys.addAll(items.keySet());
			// Comparison is by character, not by number, e.g. "2", "10", "3" sort to "3", "2",
			// "10".
			Collections.sort(keys, new DescendingStringComparator(this));
			// Called inside the lock, so the list refreshes only after keys and items agree.
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Counts items, not keys; setData fills both from the same map, so the counts match.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(keys.get(position));
	}

	@Override
	public long getItemId(int id) {
		// The position is used as the id, so ids do not stay fixed across setData calls.
		return id;
	}

	@Override
	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		// Locked on keys so setData cannot rebuild the list while a row is being bound.
		synchronized (keys) {

			View view = null;

			// With no keys, an empty running-order row is returned in place of a history row.
			if (keys.size() > 0) {
				if (convertView == null) {
					view = inflater.inflate(R.layout.list_item_liquidation_history, null);
				} else {
					view = convertView;
				}

				// A key whose summary is null leaves the row's views unbound.
				PositionSummary summary = (PositionSummary) items.get(keys.get(position));

				if (summary != null) {
					View panel = view.findViewById(R.id.llHistory);
					// HistoryItemClickListener reads this tag to tell which summary was tapped.
					panel.setTag(summary.getKey());
					((TextView) view.findViewById(R.id.lbContract)).setText(summary.quote.getName(Locale.getDefault()));
					((TextView) view.findViewById(R.id.lbTranDate)).setText(FormatUtils.formatDisplay(summary.tradeDate));
					
					TextView direction;
					// Only side "B" counts as a buy; any other value, null included, is shown as a
					// sell.
					if ("B".equals(summary.side)) {
						direction = (TextView) view.findViewById(R.id.lbBuy);
						((TextView) view.findViewById(R.id.lbSell)).setText("");
						((TextView) view.findViewById(R.id.lbExecPrice)).setText(summary.entryPrice);
						// Some layouts may lack the rate view, so it is checked before use.
						if (view.findViewById(R.id.lbBuyRate) != null)
							((TextView) view.findViewById(R.id.lbBuyRate)).setText(summary.exitPrice);
					} else {
						// A sell shows the exit price as the execution price and the entry price
						// as the rate, the reverse of a buy.
						direction = (TextView) view.findViewById(R.id.lbSell);
						((TextView) view.findViewById(R.id.lbBuy)).setText("");
						((TextView) view.findViewById(R.id.lbExecPrice)).setText(summary.exitPrice);
						if (view.findViewById(R.id.lbBuyRate) != null)
							((TextView) view.findViewById(R.id.lbBuyRate)).setText(summary.entryPrice);
					}

					// The quantity is lots divided by quote precision, written into whichever
					// column was chosen above.
					direction.setText(FormatUtils.formatLots(summary.lots / summary.quote.precision));
					if (view.findViewById(R.id.lbCommission) != null)
						((TextView) view.findViewById(R.id.lbCommission)).setText(FormatUtils.formatSigned(summary.openRate));
					
					TextView profit = ((TextView) view.findViewById(R.id.lbFloat));
					profit.setText(FormatUtils.formatSigned(summary.profitLoss));
					// Zero counts as a gain for coloring, because the test is >= 0.
					ColorHelper.applyColor(context.getResources(), summary.profitLoss >= 0.0, profit);

					// Each bind sets a new listener, replacing any left on a recycled row.
					panel.setOnClickListener(new HistoryItemClickListener(this));

					// Backgrounds alternate by position; e.g. the second row (position 1) gets
					// list_row_odd.
					if (position % 2 != 0) {
						panel.setBackgroundResource(R.drawable.list_row_odd);
					} else {
						panel.setBackgroundResource(R.drawable.list_row_even);
					}
				}
			} else {
				view = inflater.inflate(R.layout.list_item_running_order, null);
			}

			return view;
		}
	}

}
