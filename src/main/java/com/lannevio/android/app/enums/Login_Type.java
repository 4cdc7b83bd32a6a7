/*
 * One-value enum naming the mobile login kind.
 */
package com.lannevio.android.app.enums;

/** The login kinds the trading server knows; the mobile app logs in as M. */
public enum Login_Type {
	M
}
