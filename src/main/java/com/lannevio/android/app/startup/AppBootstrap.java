/*
 * Empties the shared AppContext store when the application starts, so nothing an earlier run left
 * in this process carries into the new one.
 */
package com.lannevio.android.app.startup;

import com.lannevio.android.app.data.AppContext;

/**
 * First step of the application's start, before the configuration is read.
 */
public class AppBootstrap {

	/** A start begins with an empty data store, whatever an earlier run left in this process. */
	public static void initialize() {
		AppContext.getInstance().clear();
	}
}
