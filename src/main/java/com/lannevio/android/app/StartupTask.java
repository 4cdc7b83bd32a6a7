/*
 * Startup sequence: waits for network, checks hosts, fetches launcher metadata and loads cached
 * settings. On failure it shows retry, with or without the message. On success it requests the
 * contract list, then either sends message 44 or hides loading.
 */
package com.lannevio.android.app;

class StartupTask implements Runnable {
	
	final InitialActivity activity;
	
	StartupTask(InitialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.showLoading();
			if (activity.waitForNetwork()) {
				if (activity.checkHosts()) {
					// If metadata fails, retry is shown without the message and message 45 is
					// sent, ending the run.
					if (!activity.fetchLauncherMetadata()) {
						activity.setRetryVisible(Boolean.FALSE);
						activity.sendMessage(45);
						return;
					}
					if (!activity.loadCachedSettings()) {
						activity.setRetryVisible(Boolean.TRUE);
					} else {
						// The callback applies the reply through AppConfig; canProceed is checked
						// as soon as this call returns.
						LoginActivity.sendRequest(null, activity.app.getContractListUrl(), new StartupResultCallback(this));
						if (activity.canProceed()) {
							activity.sendMessage(44);
						} else {
							activity.hideLoading();
						}
					}
				} else {
					activity.setRetryVisible(Boolean.TRUE);
				}
			} else {
				activity.setRetryVisible(Boolean.FALSE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.setRetryVisible(Boolean.TRUE);
		}
	}
	
}
