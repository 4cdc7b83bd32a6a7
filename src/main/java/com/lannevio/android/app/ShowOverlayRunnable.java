/*
 * Run on the UI thread by LoadingOverlay.show, it makes the overlay's view VISIBLE.
 */
package com.lannevio.android.app;

import android.view.View;

class ShowOverlayRunnable implements Runnable
{
	final LoadingOverlay overlay;
	
	ShowOverlayRunnable(LoadingOverlay overlay)
	{
		this.overlay = overlay;
	}
	
	@Override
	public void run()
	{
		this.overlay.view.setVisibility(View.VISIBLE);
	}
}
