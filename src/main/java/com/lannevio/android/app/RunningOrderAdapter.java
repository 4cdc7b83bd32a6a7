/*
 * Draws one pending-order row for each sorted key of the order map held by CancelledOrderAdapter,
 * and reads each row while holding a lock on sortedKeys. Each row carries the order id as its tag
 * and gets a RunningOrderRowClickListener.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevio.android.app.quote.BaseEntry;
import com.lannevio.android.app.util.FormatUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Pending orders, newest reference first (CancelledOrderAdapter's list, its own rows): contract,
 * side, lots, the order price under limit or stop, and the market price it waits for (ask for a
 * buy, bid for a sell). A row click shows the order's detail.
 */
public class RunningOrderAdapter extends CancelledOrderAdapter {
	private LayoutInflater inflater;
	final RunningOrderListActivity activity;

	public RunningOrderAdapter(RunningOrderListActivity activity, HashMap orders) {
		// The parent gets null for both messengers.
		super(activity, orders, null, null);
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// Reuses the given row when there is one; otherwise inflates a new one without a parent.
		View view = contentView != null ? contentView : inflater.inflate(R.layout.list_item_running_order, null);
		synchronized (sortedKeys) {
			BaseEntry order = sortedKeys.size() > position ? (BaseEntry) orders.get(sortedKeys.get(position)) : null;
			// A position past the keys, an order no longer in the map, or an order with no quote
			// returns the view untouched.
			if (order == null || order.quote == null) {
				return view;
			}
			View row = view.findViewById(R.id.llOrder);
			row.setTag(order.id);
			// digits sets the price decimals. Lots below are the amount over the quote's
			// precision; for example, 200000 over 100000 shows 2.
			int digits = order.quote.digits;
			boolean buy = "B".equals(order.side);
			((TextView) view.findViewById(R.id.lbRef)).setText(order.getRef());
			((TextView) view.findViewById(R.id.lbContract)).setText(order.quote.getName(Locale.getDefault()));
			((TextView) view.findViewById(R.id.lbBuy)).setText(buy ? R.string.lb_buy : R.string.lb_sell);
			((TextView) view.findViewById(R.id.lbLot)).setText(FormatUtils.formatLots(order.amount / order.quote.precision));
			// The price fills the limit column for type 0 and the stop column otherwise, leaving
			// the other column blank.
			String price = FormatUtils.formatPrice(order.price, digits, digits);
			((TextView) view.findViewById(R.id.lbLimit)).setText(order.orderType == 0 ? price : "");
			((TextView) view.findViewById(R.id.lbStop)).setText(order.orderType == 0 ? "" : price);
			((TextView) view.findViewById(R.id.lbMPrice)).setText(
					FormatUtils.formatPrice(order.quote.getPrices()[buy ? 1 : 0], digits, digits));
			// INVISIBLE keeps the icon's space so the columns stay aligned; the icon shows when
			// stopLevel is above 0.
			view.findViewById(R.id.ivOco).setVisibility(order.stopLevel > 0 ? View.VISIBLE : View.INVISIBLE);
			row.setOnClickListener(new RunningOrderRowClickListener(activity));
			// Alternates the shading: rows 0, 2 and 4 use the even background, and rows 1, 3 and 5
			// the odd one.
			row.setBackgroundResource(position % 2 != 0 ? R.drawable.list_row_odd : R.drawable.list_row_even);
		}
		return view;
	}
}
