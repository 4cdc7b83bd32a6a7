/*
 * Feeds cancelled orders to a ListView. setOrders copies the given map and sorts its Integer keys
 * largest first, and getView uses a row's position to pick a key from that list, then fills the
 * row layout from the entry. Both the copy and the key list are guarded by synchronizing on
 * sortedKeys, so a rebuild and a row bind never interleave. The layout ids, timeOf and rowListener
 * are package-level hooks. Each row gets a CancelledOrderRowClickListener, which reads the entry
 * id stored as the row's tag.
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

import com.lannevio.android.app.quote.BaseEntry;
import com.lannevio.android.app.quote.Transfer;
import com.lannevio.android.app.util.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class CancelledOrderAdapter extends BaseAdapter {
	private final String logTag = getClass().getSimpleName();
    /**
     * Copy of the map last passed to setOrders. Its keys must be Integers, because the comparator
     * casts them, and getView casts its values to BaseEntry.
     */
    HashMap orders = null;
    /**
     * Keys of orders, largest first, so row n shows orders.get(sortedKeys.get(n)). It is also the
     * lock object for both fields.
     */
    ArrayList sortedKeys = new ArrayList();

    private Context context = null;
    private LayoutInflater inflater;
    MobileTraderApplication app = null;
    Resources resources;
    
    /** The row layout and its date and time fields; ExecutedOrderAdapter sets its own. */
    int rowLayout = R.layout.list_item_cancelled_order, dateId = R.id.lbCancelledDate, timeId = R.id.lbCancelledTime;

    /**
     * CancelledOrderRowClickListener hands both messengers to MessageDispatcher.send when a row is
     * tapped.
     */
    protected Messenger requestMessenger = null;
	protected Messenger replyMessenger = null;
	
    public CancelledOrderAdapter(Context context, HashMap orders, Messenger requestMessenger, Messenger replyMessenger){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.app = (MobileTraderApplication) context.getApplicationContext();
        this.requestMessenger = requestMessenger;
		this.replyMessenger = replyMessenger;
        this.resources = context.getResources();
        
        this.setOrders(orders);
    }
    
    /**
     * Takes a shallow clone, so later changes to the caller's map leave the rows alone until the
     * next call. Keys 7, 12 and 3 become the order 12, 7, 3. A null map throws at clone.
     */
    public void setOrders(HashMap orders) {
        synchronized (sortedKeys) {
            this.orders = (HashMap) orders.clone();
            sortedKeys.clear();
            sortedKeys.addAll(orders.keySet());
            
            Collections.sort(sortedKeys, new DescendingIntegerComparator(this));
            this.notifyDataSetChanged();	
        }
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(sortedKeys.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position; the entry's own id travels in the row tag.
        return position;
    }

    @Override
	public View getView(int position, View contentView, ViewGroup parent) {
		View out= null;
		synchronized (sortedKeys) {
			if (sortedKeys.size() > 0) { 
				BaseEntry order = (BaseEntry) orders.get(sortedKeys.get(position)); 
				View view = null;
				// Reuses a recycled row when the list offers one. Every field below is set on each
				// bind, so values from the row's previous entry are overwritten.
				if (contentView == null) {
					view = inflater.inflate(rowLayout, null);
				} else {
					view = contentView;
				}
				
				if (order != null) {
					
					View llOrder = view.findViewById(R.id.llOrder);
					// CancelledOrderRowClickListener unboxes this tag as an Integer.
					llOrder.setTag(order.id);
											
					// Set values
					((TextView) view.findViewById(R.id.lbContract)).setText(order.quote.getName(Locale.getDefault()));
					((TextView) view.findViewById(dateId)).setText(FormatUtils.formatDisplay(order.name));
					
					// Only "B" counts as a buy. Any other side, including null, is shown as a
					// sell.
					if ("B".equals(order.side)) {
						// These views are looked up with null checks so that a rowLayout lacking
						// them still binds.
						if (view.findViewById(R.id.ivBuy) != null) view.findViewById(R.id.ivBuy).setVisibility(View.VISIBLE);
						if (view.findViewById(R.id.ivSell) != null) view.findViewById(R.id.ivSell).setVisibility(View.INVISIBLE);
						if (view.findViewById(R.id.lbBuy) != null) ((TextView) view.findViewById(R.id.lbBuy)).setText(FormatUtils.localize("lb_b"));
					} else {
						if (view.findViewById(R.id.ivBuy) != null) view.findViewById(R.id.ivBuy).setVisibility(View.INVISIBLE);
						if (view.findViewById(R.id.ivSell) != null) view.findViewById(R.id.ivSell).setVisibility(View.VISIBLE);
						if (view.findViewById(R.id.lbBuy) != null) ((TextView) view.findViewById(R.id.lbBuy)).setText(FormatUtils.localize("lb_s")); 
					}				

					String price = FormatUtils.formatPrice(order.price, order.quote.digits, order.quote.digits);
					// Order type 0 puts the price under the limit column, and any other type puts
					// it under the stop column. The other column is blanked so a recycled row
					// shows no stale value.
					if (order.orderType == 0) {
						((TextView) view.findViewById(R.id.lbLimit)).setText(price);
						((TextView) view.findViewById(R.id.lbStop)).setText("");
					} else {
						((TextView) view.findViewById(R.id.lbLimit)).setText("");
						((TextView) view.findViewById(R.id.lbStop)).setText(price);
					}
									
					((TextView) view.findViewById(timeId)).setText(FormatUtils.formatUnit(timeOf(order)));
					((TextView) view.findViewById(R.id.lbReqPrice)).setText(FormatUtils.formatPrice(order.ratio, order.quote.digits, order.quote.digits));
					
					// An empty reasonText hides ivLiq. A null reasonText counts as set, because
					// "".equals(null) is false.
					boolean liq = !"".equals(order.reasonText);
					view.findViewById(R.id.ivOco).setVisibility(order.stopLevel > 0 ? View.VISIBLE : View.INVISIBLE);
					if (view.findViewById(R.id.ivLiq) != null) view.findViewById(R.id.ivLiq).setVisibility(liq ? View.VISIBLE : View.INVISIBLE);
					
					// A new listener is created on each bind.
					llOrder.setOnClickListener(rowListener());
					
					// Alternate the row background
					if (position % 2 != 0) {
						// Position 3 gets list_row_odd and position 0 gets list_row_even. It is
						// set every time because a recycled row keeps its old background.
						llOrder.setBackgroundResource(R.drawable.list_row_odd);
					} else {
						llOrder.setBackgroundResource(R.drawable.list_row_even);
					}
				}
				out= view;
			} else {
				// With no keys, a blank running-order row is inflated instead of binding any data.
				out= inflater.inflate(R.layout.list_item_running_order, null);
			}
		}
		return(out);
	}

	/** The time shown in the row: a cancelled order's cancel time. */
	String timeOf(BaseEntry order) {
		// Every entry must be a Transfer here, or the cast throws ClassCastException.
		return ((Transfer) order).note;
	}

	View.OnClickListener rowListener() {
		return new CancelledOrderRowClickListener(this);
	}
}
