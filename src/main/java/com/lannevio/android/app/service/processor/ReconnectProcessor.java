/*
 * Passes control to the service's reconnect call without reading the message's data, and always
 * returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class ReconnectProcessor implements MessageProcessor {


	public ReconnectProcessor() {
	}
	
	@Override
	public boolean process(Message msg, FxMobileTraderService service) {
        service.reconnect();
        return true;
	}
}
