/*
 * Wraps BaseActivity.initialize in a Runnable so it can run later.
 */
package com.lannevio.android.app;

class InitTask implements Runnable {
	final BaseActivity owner;

	InitTask(BaseActivity t) {
		owner = t;
	}

	@Override
	public void run() {
		owner.initialize();
	}
}
