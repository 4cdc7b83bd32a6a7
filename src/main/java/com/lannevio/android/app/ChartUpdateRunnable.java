/*
 * Moves chart drawing onto the UI thread by handing a ChartDrawRunnable to runOnUiThread.
 */
package com.lannevio.android.app;

class ChartUpdateRunnable implements Runnable {
	final ChartActivity activity; 
	ChartUpdateRunnable(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.runOnUiThread(new ChartDrawRunnable(this));
	}
}
