/*
 * Positive-button handler that records an OrderEntry in the activity's pendingRequests, sends it
 * with MessageDispatcher.sendOrder and shows a short toast.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lannevio.android.app.util.MessageDispatcher;
import com.lannevio.android.app.quote.OrderEntry;

class ConfirmRequestListener implements DialogInterface.OnClickListener
{
	final ContractDetailActivity activity;
	final OrderEntry request;
	
	ConfirmRequestListener(ContractDetailActivity activity, OrderEntry request)
	{
		this.activity = activity;
		this.request = request;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Locks the list object itself, so any other code touching pendingRequests must
		// synchronize on the same list; the entry is added before the order is sent.
		synchronized (this.activity.pendingRequests)
        {
            this.activity.pendingRequests.add(this.request);
        }
		MessageDispatcher.sendOrder(this.activity.replyMessenger,
							this.activity.requestMessenger,
							this.request);
		Toast.makeText(this.activity, this.activity.resources.getString(R.string.msg_request_sent), Toast.LENGTH_SHORT).show();
	}
}
