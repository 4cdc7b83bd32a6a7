/*
 * Contract for handlers that act on a Message using the service and report whether handling
 * succeeded.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public interface MessageProcessor {
	public boolean process(Message msg, FxMobileTraderService service);
}
