/*
 * A wheel adapter that lists orders from the map given to setOrders in reverse key order, behind
 * one blank slot at position 0. Each visible row shows side, lots, reference and price from a
 * BaseEntry. getItemText and getSubtitle give "-" for the blank slot and otherwise the order's
 * reference or id. positionOf maps an order key back to its wheel position, and orderKeys is the
 * lock that setOrders and getView share.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevio.android.app.quote.BaseEntry;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.widget.popup.PopupListView;
import com.lannevio.android.app.widget.popup.WheelListener;
import com.lannevio.android.app.widget.wheel.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class OrderWheelAdapter extends AbstractWheelAdapter  {

	@SuppressWarnings("unused")
	private final String tag = this.getClass().getSimpleName();
	
	/**
	 * Private copy of the last map handed to setOrders, looked up with the keys in orderKeys.
	 */
	HashMap orders = null;
	
	/**
	 * Sorted keys; wheel position i shows the key at index i - 1.
	 */
	ArrayList orderKeys = new ArrayList();
	HashMap keyIndex = new HashMap();
	ArrayList pendingKeys = new ArrayList();
	PopupListView listView = null;
    
	// Context
	Context context;
	
	MobileTraderApplication application = null;
	WheelListener listener = null;
	// Layout inflater
	LayoutInflater inflater;
	boolean loaded = false;
	
	protected Messenger messenger = null;
	protected Messenger replyMessenger = null;

	public OrderWheelAdapter(Context context, HashMap orditems, Messenger messenger, Messenger replyMessenger) {
		super(context);
		this.context = context;
        inflater = LayoutInflater.from(context);
        application = (MobileTraderApplication) context.getApplicationContext();
        this.messenger = messenger;
        this.replyMessenger = replyMessenger;
		setOrders(orditems);
	}
	
	@Override
	public int getCount() {
		// One extra slot for the blank entry at position 0, so an empty map still yields a count
		// of 1.
		return 1 + orderKeys.size();
	}
	
	@Override
	public View getView(int index, View cachedView, ViewGroup parent) {
		View view = null;
		// The blank slot, and every slot when there are no keys, reuses or inflates the same row
		// layout but hides it, so it keeps its space on the wheel.
		if (orderKeys.isEmpty() || index == 0 ) {
			if (cachedView == null) {
	            view = inflater.inflate(R.layout.wheel_order_item, null);
	        } else {
	            view = cachedView;
	        }
			view.setVisibility(View.INVISIBLE);
		} else {
			synchronized(orderKeys) {
				// Rechecked under the lock, since setOrders can clear and refill the keys between
				// the unlocked isEmpty test and this point.
				if (orderKeys.size() > 0) {

			        if (cachedView == null) {
			            view = inflater.inflate(R.layout.wheel_order_item, null);
			        } else {
			            view = cachedView;
			        }
					
			        BaseEntry order = ((BaseEntry) orders.get(orderKeys.get(index-1)));
			        view.setVisibility(View.VISIBLE);
					// Text is filled only when the key resolves to an order in the copied map.
					if (order != null) {
						Locale l = Locale.getDefault();
						TextView tvBuySell = (TextView)view.findViewById(R.id.tvBuySell);
						if ("B".equals(order.side)) {
							tvBuySell.setText( R.string.lb_buy);
			 			} else {
			 				tvBuySell.setText(R.string.lb_sell);
			 			}
						((TextView)view.findViewById(R.id.tvOldLot)).setText(FormatUtils.formatLots(order.amount/order.quote.precision));
						((TextView)view.findViewById(R.id.tvRef)).setText(order.getRef());
						((TextView)view.findViewById(R.id.tvReqRate)).setText(FormatUtils.formatPrice(order.price, order.quote.digits, order.quote.digits));
					}
				} else {
					if (cachedView == null) {
			            view = inflater.inflate(R.layout.wheel_order_item, null);
			        } else {
			            view = cachedView;
			        }
					view.setVisibility(View.INVISIBLE);
				}
			}
		}

		return view;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Positions past 0 shift down by one to index orderKeys, matching getView.
		return 
					index == 0?
							"-":
							((BaseEntry) orders.get(orderKeys.get(index-1))).getRef()
						;
	}
	
	public void setOrders(HashMap ords) {
		synchronized (orderKeys) {
			// The map is shallow-cloned, so later changes to the caller's map reach the wheel only
			// through another setOrders call; keys 3, 7, 5 end up as 7, 5, 3 at positions 1, 2, 3.
			orders = (HashMap) ords.clone();
			orderKeys.clear();
			orderKeys.addAll(ords.keySet());
			Collections.sort(orderKeys,Collections.reverseOrder());
			// Both notices fire after the new keys are in place, still inside the lock.
			notifyDataChanged();
			notifyDataInvalidated();

		}
	}
	
	
	protected CharSequence getSubtitle(int index) {

				return 
					index == 0?
							"-":
							String.valueOf(((BaseEntry) orders.get(orderKeys.get(index-1))).id)
						
						;
		 
	}
	
	/**
	 * Returns the 1-based wheel position of an order key, or 0, the blank slot, when the key is
	 * not listed; e.g. with keys 7, 5, 3, key 5 gives 2. The int is boxed to Integer for contains
	 * and indexOf.
	 */
	public int positionOf(int id) {
				return  orderKeys.contains(id)?
							orderKeys.indexOf(id)+1:
							0;
	}

}
