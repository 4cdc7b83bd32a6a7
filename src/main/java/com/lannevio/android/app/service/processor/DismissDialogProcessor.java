/*
 * Ignores the message's contents, sends code 38 to the UI with no data, and always returns true.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

public class DismissDialogProcessor implements MessageProcessor {

	@Override
	public boolean process(Message message, FxMobileTraderService service) {

		service.sendMessageToUI(38, null);
		return true;
	}
}
