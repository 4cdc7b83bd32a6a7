/*
 * Dialog button handler with an empty body; pressing its button takes no action in the activity.
 */
package com.lannevio.android.app;

import android.content.DialogInterface;

class RequestCancelListener implements DialogInterface.OnClickListener
{
	final ContractDetailActivity activity;
	
	RequestCancelListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
