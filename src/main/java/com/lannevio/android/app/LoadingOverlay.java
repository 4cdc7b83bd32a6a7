package com.lannevio.android.app;

import android.app.Activity;
import android.view.View;

/**
 * Shows and hides a view on the UI thread of the given activity.
 *
 */
public class LoadingOverlay
{
	View 		view;
	Activity 	activity;
	
	public LoadingOverlay(Activity activity, View view)
	{
		this.view 		= view;
		this.activity 	= activity;
	}

	public static LoadingOverlay createAndShow(Activity activity, View view)
	{
		LoadingOverlay overlay = new LoadingOverlay(activity, view);
		overlay.show();
		return overlay;
	}
	
	/**
	 * This may be called from any thread; the visibility change always runs on the activity's UI
	 * thread.
	 */
	public void hide()
	{
		this.activity.runOnUiThread(new HideOverlayRunnable(this));
	}

	/**
	 * This may be called from any thread. Show and hide calls run in the order they were queued.
	 */
	public void show()
	{
		this.activity.runOnUiThread(new ShowOverlayRunnable(this));
	}

}
