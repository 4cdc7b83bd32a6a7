/*
 * Ignores the message's contents, sends code 29 to the UI with no data, and always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class MoveToChartProcessor implements MessageProcessor {

	@Override
	public boolean process(Message message, FxMobileTraderService service) {

		service.sendMessageToUI(29, null);
		return true;
	}
}
