/*
 * Feeds open positions to a wheel widget. setPositions keeps a shallow copy of a position-id to
 * OrderEntry map and lists the ids in the map's iteration order, unsorted. getView fills a wheel
 * item with side, scaled lots, reference, floating value and contract name for the id at each
 * index. indexOfPosition maps an id back to its wheel index. The keys list is the lock shared by
 * setPositions and getView.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.widget.popup.WheelListener;
import com.lannevio.android.app.widget.popup.PopupListView;
import com.lannevio.android.app.widget.wheel.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Wheel adapter listing open positions.
 */
public class WheelPositionAdapter extends AbstractWheelAdapter {
	
	private final String tag = this.getClass().getSimpleName();
	
	Context context;
	LayoutInflater inflater;
	
	HashMap positions = null;
	ArrayList keys = new ArrayList();
	HashMap selected = new HashMap();
	ArrayList spareKeys = new ArrayList();
	
	PopupListView widgetHolder = null;
	MobileTraderApplication app = null;
	WheelListener widgetPicker = null;
	
	boolean multiSelect = false;
	
	protected Messenger serviceMessenger = null;
	protected Messenger clientMessenger = null;
	
	public WheelPositionAdapter(Context context, HashMap positions, Messenger serviceMessenger, Messenger clientMessenger) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.app = (MobileTraderApplication)context.getApplicationContext();
		this.serviceMessenger = serviceMessenger;
		this.clientMessenger = clientMessenger;
		setPositions(positions);
	}

    @Override
    public int getCount() {
		// Counts the id list, which setPositions fills from the same map it copies.
		return this.keys.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// Binding runs inside the keys lock, so setPositions cannot swap the map and ids while an
		// item is filled.
		synchronized(this.keys) {
			if(this.keys.size() > 0) {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.wheel_position_item, null);
				}
				
				OrderEntry position1 = (OrderEntry)this.positions.get(this.keys.get(position));
				if(position1 != null) {
					TextView textView = null;
					
					Locale locale = Locale.getDefault();
					
					textView = (TextView)convertView.findViewById(R.id.tvBuySell);
					// closeTime "B" shows the buy label; every other value shows the sell label.
					if("B".equals(position1.closeTime)) {
						textView.setText(R.string.lb_buy);
					}
					else {
						textView.setText(R.string.lb_sell);
					}
					
					textView = (TextView)convertView.findViewById(R.id.tvOldLot);
					// Raw lots are divided by the quote's precision before formatting.
					textView.setText(FormatUtils.formatLots(position1.lots/position1.quote.precision));
					
					textView = (TextView)convertView.findViewById(R.id.tvRef);
					textView.setText(position1.getIdString());
					
					textView = (TextView)convertView.findViewById(R.id.tvFloating);
					// The floating value is formatted as a price with two digits.
					textView.setText(FormatUtils.formatPrice(position1.value, 2, 2));
					
					textView = (TextView)convertView.findViewById(R.id.tvContract);
					textView.setText(position1.quote.getName(locale));
				}
			}
			else {
				// With no ids, a freshly inflated, unfilled item is returned.
				convertView = inflater.inflate(R.layout.wheel_position_item, null);
			}
		}
		
		return convertView;
    }

	@Override
	protected CharSequence getItemText(int index) {
		// The wheel text for an index is the position id itself.
		return String.valueOf(this.keys.get(index));
	}
	
	public void setPositions(HashMap positions) {
		synchronized(this.keys) {
			// The copy and the id list are both rebuilt inside the lock, and both data-changed and
			// invalidated notices follow.
			this.positions = (HashMap)positions.clone();
			this.keys.clear();
			// Ids come from the caller's map in HashMap iteration order, so the wheel's order is
			// not sorted.
			this.keys.addAll(positions.keySet());
			this.notifyDataChanged();
			this.notifyDataInvalidated();
		}
	}
	
	public int indexOfPosition(int positionId) {
		// The int is boxed and matched by equals; an id not listed gives -1.
		return this.keys.indexOf(positionId);
	}
}
