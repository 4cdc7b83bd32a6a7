/*
 * Run on the UI thread by LoadingOverlay.hide, it sets the overlay's view to GONE.
 */
package com.lannevio.android.app;

import android.view.View;

class HideOverlayRunnable implements Runnable
{
	final LoadingOverlay overlay;
	
	HideOverlayRunnable(LoadingOverlay overlay)
	{
		this.overlay = overlay;
	}
	
	@Override
	public void run()
	{
		this.overlay.view.setVisibility(View.GONE);
	}
}
