/*
 * Expiry policies; DealConfirmYesListener tests only for DefaultCancel.
 */
package com.lannevio.android.app;

enum ExpiryPolicy {
	DefaultDaily,
	DefaultFriday,
	DefaultCancel,
	DailyOnly,
	FridayOnly
}
