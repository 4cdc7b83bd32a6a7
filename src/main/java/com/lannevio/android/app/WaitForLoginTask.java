/*
 * Starts login, polls isLoggedIn once a second until it returns true, then finishes login and
 * posts loginDone to the activity's handler.
 */
package com.lannevio.android.app;

class WaitForLoginTask implements Runnable {
	final BaseActivity owner;

	WaitForLoginTask(BaseActivity t) {
		owner = t;
	}

	@Override
	public void run() {
		try {
			owner.startLogin();
			while (!owner.isLoggedIn()) {
				// An interrupt is only printed, and polling continues.
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			owner.finishLogin();
			owner.handler.post(owner.loginDone);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
