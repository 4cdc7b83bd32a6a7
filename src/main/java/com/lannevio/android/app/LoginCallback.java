/*
 * A single no-argument callback, invoked when that countdown ends.
 */
package com.lannevio.android.app;

/**
 * Told when the login countdown started by MobileTraderApplication.startCountdown runs out.
 */
interface LoginCallback {
	void onTimeout();
}
