/*
 * Schedules an update of the contract view on the UI thread by wrapping it in a
 * ContractUpdateRunnable.
 */
package com.lannevio.android.app;

class ContractRefreshRunnable implements Runnable {
	final ContractDetailActivity activity; 
	ContractRefreshRunnable(ContractDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.runOnUiThread(new ContractUpdateRunnable(this));		
	}
}
