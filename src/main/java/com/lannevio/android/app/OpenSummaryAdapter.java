/*
 * Backs a list with one row per side of each QuoteBook that holds open orders. setSummaries
 * rebuilds the side keys and a key-to-book map from the given books, sorted in reverse string
 * order. getView totals the matching side's orders for each key into lots, floating value and an
 * average entry price. Tapping a row hands its key to OpenSummaryClickListener. The keys list is
 * the lock that both methods share.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.ColorHelper;
import com.lannevio.android.app.util.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class OpenSummaryAdapter extends BaseAdapter {
	
	private final String tag = this.getClass().getSimpleName();
	
	Context context;
	Resources resources;
	LayoutInflater inflater;
	
	HashMap summaries = null;
	ArrayList keys = new ArrayList();
	ArrayList spareKeys = new ArrayList();
	
	MobileTraderApplication app = null;
	
	protected Messenger clientMessenger = null;
	protected Messenger serviceMessenger = null;
	/**
	 * Set from the tapped row's tag by the click listener and reset to empty once its message is
	 * sent.
	 */
	String selectedKey = "";
	
	public OpenSummaryAdapter(Context context, HashMap positions, Messenger clientMessenger, Messenger serviceMessenger) {
		this.context = context;
		this.resources = context.getResources();
		this.inflater = LayoutInflater.from(context);
		this.app = (MobileTraderApplication)context.getApplicationContext();
		this.clientMessenger = clientMessenger;
		this.serviceMessenger = serviceMessenger;
		setSummaries(positions);
	}
	
	public void setSummaries(HashMap books) {
		// A new map is filled and assigned only at the end, all inside the keys lock, so getView,
		// which takes the same lock, never sees the keys and map half rebuilt.
		HashMap summaries = new HashMap();
		synchronized(this.keys) {
			this.keys.clear();
			Iterator it = books.values().iterator();
			while(it.hasNext()) {
				QuoteBook book = (QuoteBook)it.next();
				// one row per side that holds open orders, keyed "symbol|B" or "symbol|S"
				if(!book.hasNoBuyOrders()) {
					String key = book.symbol + "|" + "B";
					this.keys.add(key);
					summaries.put(key, book);
				}
				if(!book.hasNoSellOrders()) {
					String key = book.symbol + "|" + "S";
					this.keys.add(key);
					summaries.put(key, book);
				}
			}
			// Reverse order puts "EURUSD|S" before "EURUSD|B", since S sorts after B.
			Collections.sort(this.keys, new StringDescComparator(this));
			this.summaries = summaries;
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Counts the map's keys, one per listed side of a book.
		return this.summaries.size();
	}
	
	@Override
	public Object getItem(int position) {
		return this.summaries.get(this.keys.get(position));
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		synchronized(this.keys) {
			if(this.keys.size() > 0) {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.list_item_open_summary, null);
				}
				
				String key = (String)this.keys.get(position);
				QuoteBook book = (QuoteBook)summaries.get(key);
				if(book != null) {
					TextView textView = null;
					
					Locale locale = Locale.getDefault();
					
					textView = (TextView)convertView.findViewById(R.id.lbContract);
					textView.setText(book.getName(locale));
					
					double buyPrice = 0.0;
					double buyFloat = 0.0;
					double buySize = 0.0;
					double buyLots = 0.0;
					HashMap orders = null;
					
					// The side is read from the key's last character.
					if(key.endsWith("B")) {
						// A copy of the side's order map is iterated rather than the book's own
						// map.
						orders = (HashMap)book.getBuyMap().clone();
					}
					else {
						orders = (HashMap)book.getSellMap().clone();
					}
					
					// For each order it adds the floating value, the raw lots, the price times the
					// scaled lots, and the scaled lots.
					Iterator it = orders.values().iterator();
					while(it.hasNext()) {
						OrderEntry order = (OrderEntry)it.next();
						buyFloat += order.value;
						buySize += order.lots;
						buyPrice += order.entryPrice * order.lots / book.precision;
						buyLots += order.lots / book.precision;
					}
					if(key.endsWith("B")) {
						textView = (TextView)convertView.findViewById(R.id.lbBuy);
						((TextView)convertView.findViewById(R.id.lbSell)).setText("");
					}
					else {
						textView = (TextView)convertView.findViewById(R.id.lbSell);
						((TextView)convertView.findViewById(R.id.lbBuy)).setText("");
					}
					
					textView.setText(FormatUtils.formatLots(buyLots));
					
					textView = (TextView)convertView.findViewById(R.id.lbFloat);
					textView.setText(FormatUtils.formatMoney(buyFloat));
					ColorHelper.applyColor(context.getResources(), buyFloat >= 0.0, textView);
					
					// With precision 100 and orders of 200 lots at 1.10 and 100 lots at 1.20,
					// buyPrice is 2.2 + 1.2 = 3.4 and buySize / precision is 3, which gives
					// 1.1333.
					textView = (TextView)convertView.findViewById(R.id.lbAPrice);
					
					// lot-weighted average entry price
					textView.setText(FormatUtils.formatPrice(buyPrice / (buySize / book.precision), book.digits, book.digits));
					
					// The row's key is stored as its tag, for OpenSummaryClickListener to split.
					View parentView = convertView.findViewById(R.id.llOpenSummary);
					parentView.setTag(key);
					parentView.setOnClickListener(new OpenSummaryClickListener(this));
					// Backgrounds alternate by row index, and odd indexes get list_row_odd.
					if(position%2!=0) {
						parentView.setBackgroundResource(R.drawable.list_row_odd);
					}
					else {
						parentView.setBackgroundResource(R.drawable.list_row_even);
					}
				}
			}
			else {
				// With no keys, a freshly inflated row is returned unfilled.
				convertView = inflater.inflate(R.layout.list_item_open_position, null);
			}
		}
		
		return convertView;
	}
}
