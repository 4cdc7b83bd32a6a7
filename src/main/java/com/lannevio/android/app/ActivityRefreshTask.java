/*
 * Reloads the activity's data and then redraws its view, printing any exception instead of passing
 * it on.
 */
package com.lannevio.android.app;

class ActivityRefreshTask implements Runnable {
	final BaseActivity activity;
		
	ActivityRefreshTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try{
			activity.loadData();
			activity.refreshView();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
}
