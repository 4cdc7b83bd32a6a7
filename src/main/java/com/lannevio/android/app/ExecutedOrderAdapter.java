/*
 * Reuses CancelledOrderAdapter for executed orders: the constructor swaps the row layout and view
 * ids, and the overrides supply the time text and the row click.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.os.Messenger;
import android.view.View;

import com.lannevio.android.app.quote.BaseEntry;
import com.lannevio.android.app.quote.Deposit;

import java.util.HashMap;

/**
 * Executed orders, newest reference first: CancelledOrderAdapter's rows in the executed-order
 * layout, with the execution time and a click asking for the executed order's detail.
 */
public class ExecutedOrderAdapter extends CancelledOrderAdapter {

    public ExecutedOrderAdapter(Context context, HashMap orders, Messenger requestMessenger, Messenger replyMessenger){
        super(context, orders, requestMessenger, replyMessenger);
        // These replace the base adapter's layout and view ids, which it reads when building rows.
        rowLayout = R.layout.list_item_executed_order;
        dateId = R.id.lbExecutedDate;
        timeId = R.id.lbExeDate;
    }

    @Override
    String timeOf(BaseEntry order) {
        // Every entry in the map is cast to Deposit, and its reference fills the time column.
        return ((Deposit) order).reference;
    }

    @Override
    View.OnClickListener rowListener() {
        return new ExecutedOrderRowClickListener(this);
    }
}
