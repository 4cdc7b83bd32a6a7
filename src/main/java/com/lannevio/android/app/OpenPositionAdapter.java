/*
 * Backs a list of open positions. setPositions copies a map from position id to OrderEntry and
 * sorts its ids largest first, and getView renders the entry for each sorted id into a row with
 * contract, date, side-specific lots, entry and current price, and floating value. Per-id checked
 * flags live in selected, which getView seeds and the row and check-area click listeners toggle
 * when multiSelect is on. liquidateSelected turns the checked ids into entries from the app's data
 * manager and sends them to the service in one call. The keys list is the lock that setPositions
 * and getView share.
 */
package com.lannevio.android.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.util.ColorHelper;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class OpenPositionAdapter extends BaseAdapter {
	
	private final String tag = this.getClass().getSimpleName();
	
	Context context;
	Resources resources;
	LayoutInflater inflater;
	
	/**
	 * The adapter's own copy of the id-to-OrderEntry map; setPositions replaces it whole rather
	 * than editing it.
	 */
	HashMap positions = null;
	/**
	 * Position ids in descending order; row n shows the entry stored under keys.get(n).
	 */
	ArrayList keys = new ArrayList();
	/**
	 * Position id to Boolean checked flag; entries are added but never removed, so ids of
	 * positions that are gone keep their flag.
	 */
	HashMap selected = new HashMap();
	/**
	 * Scratch list reused by liquidateSelected, which clears it at the start of every call.
	 */
	ArrayList selectedPositions = new ArrayList();
	
	MobileTraderApplication app = null;
	
	/**
	 * When true, row and check-area clicks toggle checked flags instead of sending a single
	 * selection.
	 */
	boolean multiSelect = false;
	
	protected Messenger serviceMessenger = null;
	protected Messenger clientMessenger = null;
	/**
	 * Holds a tapped id only while PositionCheckClickListener sends its selection message, and 0
	 * otherwise.
	 */
	int pendingTag = 0;
	
	public OpenPositionAdapter(Context context, HashMap positions, Messenger serviceMessenger, Messenger clientMessenger) {
		this.context = context;
		this.resources = context.getResources();
		this.inflater = LayoutInflater.from(context);
		this.app = (MobileTraderApplication)context.getApplicationContext();
		this.serviceMessenger = serviceMessenger;
		this.clientMessenger = clientMessenger;
		setPositions(positions);
	}
	
	/**
	 * The caller's map is cloned under its own lock, so later changes to it do not alter the rows;
	 * the copy is shallow, so the OrderEntry objects are shared.
	 */
	public void setPositions(HashMap positions) {
		
		try {
			HashMap postionMap = null;
			synchronized(positions) {
				postionMap = (HashMap)positions.clone();
			}
			synchronized(keys) {
				this.positions = postionMap;
				this.keys.clear();
				this.keys.addAll(postionMap.keySet());
			}
			// Ids sort largest first, for example 12, 9, 4, so the highest id heads the list.
			Collections.sort(this.keys, new IntegerDescComparator(this));
			this.notifyDataSetChanged();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}
	
	public boolean isMultiSelect() {
		return this.multiSelect;
	}
	
	public HashMap getSelected() {
		return this.selected;
	}
	
	/**
	 * Gives every id now in positions the given flag, checking or unchecking all rows; ids held
	 * only in selected are left as they are.
	 */
	public void selectAll(boolean selected) {
		Iterator it = this.positions.keySet().iterator();
		while(it.hasNext()) {
			int positionKey = (Integer)it.next();
			this.selected.put(positionKey, selected);
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * Entries are looked up in the app's data manager, not in this adapter's copy, and ids it no
	 * longer knows are skipped. The result reports only whether anything was collected, so it can
	 * be true even when sending failed and the alert was shown.
	 */
	public boolean liquidateSelected() {
		this.selectedPositions.clear();
		Iterator it = this.selected.keySet().iterator();
		while(it.hasNext()) {
			int key = (Integer)it.next();
			boolean include = (Boolean)this.selected.get(key);
			if(include) {
				OrderEntry position = this.app.dataManager.getOrderEntry(key);
				if(position != null) {
					this.selectedPositions.add(position);
				}
			}
		}
		// The list is handed to the dispatcher even when it is empty; a false return shows the
		// liquidation_fail text in an alert.
		if(!MessageDispatcher.sendLiquidation(this.serviceMessenger, this.clientMessenger, this.selectedPositions)) {
			AlertDialog alertDialog = new AlertDialog.Builder(this.context).create();
			alertDialog.setMessage(this.resources.getText(R.string.liquidation_fail));
			alertDialog.show();
		}
		return !this.selectedPositions.isEmpty();
	}
	
	@Override
	public int getCount() {
		// Counts the copied map; keys was built from that same map, so both sizes match.
		return this.positions.size();
	}
	
	@Override
	public Object getItem(int position) {
		return this.positions.get(this.keys.get(position));
	}
	
	@Override
	public long getItemId(int position) {
		// The id is the row index, not the position id stored in keys.
		return position;
	}
	
	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		synchronized(keys) {
			if(this.keys.size() > 0) {
				// A recycled row keeps its old text, so the side column that is not used is
				// blanked below for each entry.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.list_item_open_position, null);
				}
				
				OrderEntry position1 = (OrderEntry)this.positions.get(this.keys.get(position));
				if(position1 != null) {
					TextView textView = null;
					
					Locale locale = Locale.getDefault();
					
					textView = (TextView)convertView.findViewById(R.id.lbContract);
					textView.setText(position1.quote.getName(locale));
					
					textView = (TextView)convertView.findViewById(R.id.lbTranDate);
					textView.setText(FormatUtils.formatDate(position1.type));
					
					// closeTime "B" puts the lots in the buy column; any other value puts them in
					// the sell column.
					if("B".equals(position1.closeTime)) {
						textView = (TextView)convertView.findViewById(R.id.lbBuy);
						((TextView)convertView.findViewById(R.id.lbSell)).setText("");
					}
					else {
						textView = (TextView)convertView.findViewById(R.id.lbSell);
						((TextView)convertView.findViewById(R.id.lbBuy)).setText("");
					}
					// Raw lots are divided by the quote's precision before formatting.
					textView.setText(FormatUtils.formatLots(position1.lots/position1.quote.precision));
					
					// The buy-rate view may be absent from the layout, so it is filled only when
					// present.
					if(convertView.findViewById(R.id.lbBuyRate) != null) {
						((TextView)convertView.findViewById(R.id.lbBuyRate)).setText(FormatUtils.formatPrice(position1.entryPrice, position1.quote.digits, position1.quote.digits));
					}
					
					textView = (TextView)convertView.findViewById(R.id.lbCurPrice);
					double[] prices = position1.quote.getPrices();
					
					// Rows with closeTime "B" show price index 0 of the quote, and all other rows
					// show index 1.
					if("B".equals(position1.closeTime)) {
						textView.setText(FormatUtils.formatPrice(prices[0], position1.quote.digits, position1.quote.digits));
					}
					else {
						textView.setText(FormatUtils.formatPrice(prices[1], position1.quote.digits, position1.quote.digits));
					}
					
					// When the bid changed, the text is coloured by bidDirection; otherwise
					// direction 0 is applied with the same colour list.
					if(position1.quote.bidChanged) {
						ColorHelper.applyColor(resources, position1.quote.bidDirection, textView, resources.getColorStateList(R.color.list_level_2_text, null));
					}
					else {
						ColorHelper.applyColor(resources, 0, textView, resources.getColorStateList(R.color.list_level_2_text, null));
					}
					
					textView = (TextView)convertView.findViewById(R.id.lbFloat);
					textView.setText(FormatUtils.formatMoney(position1.value));
					// The colour depends only on whether value is zero or above, or below zero.
					ColorHelper.applyColor(context.getResources(), position1.value >= 0.0, textView);
					
					
					//checkbox
					View checkArea = convertView.findViewById(R.id.llPosition);
					// The check area and the row both carry the position id as an Integer tag,
					// which the two click listeners read back.
					checkArea.setTag(position1.id);
					convertView.setTag(position1.id);
					convertView.setOnClickListener(new PositionRowClickListener(this));
					// Seeding false on first display lets the listeners unbox the flag without a
					// null check.
					if(!this.selected.containsKey(position1.id)) {
						this.selected.put(position1.id, false);
					}
					checkArea.setOnClickListener(new PositionCheckClickListener(this));
					// The yellow bar shows only for checked rows while multiSelect is on; other
					// rows alternate backgrounds by index, so row 3 gets list_row_odd.
					if((Boolean)this.selected.get(position1.id) && this.isMultiSelect()) {
						checkArea.setBackgroundResource(R.drawable.list_bar_yellow);
					}
					else {
						checkArea.setBackgroundResource(0);
						if(position%2!=0) {
							convertView.setBackgroundResource(R.drawable.list_row_odd);
						}
						else {
							convertView.setBackgroundResource(R.drawable.list_row_even);
						}
					}
				}
			}
			else {
				// With no keys, a freshly inflated, unfilled row is returned.
				convertView = inflater.inflate(R.layout.list_item_open_position, null);
			}
		}
		
		return convertView;
	}
}
