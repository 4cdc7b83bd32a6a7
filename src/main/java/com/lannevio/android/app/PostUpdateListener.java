/*
 * The runnable goes through the activity's handler, so it runs later on that handler's thread
 * rather than inside onClick.
 */
package com.lannevio.android.app;

import android.view.View;

/**
 * Posts the activity's update runnable on click.
 */
class PostUpdateListener implements View.OnClickListener
{
	final ContractDetailActivity activity;
	
	PostUpdateListener(ContractDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		this.activity.handler.post(this.activity.updateRunnable);	
	}
}
