package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

/**
 * Sets the hour product under the Bundle "key" and forwards the Bundle to the UI.
 */
public class RemoveAlertProcessor implements MessageProcessor {

	public RemoveAlertProcessor() {
		super();
	}

	@Override
	public boolean process(Message message, FxMobileTraderService service) {
		// A missing "key" reads as 0, so hour product 0 is set.
		service.session.setHourProduct(Integer.valueOf(message.getData().getInt("key")));
		service.sendMessageToUI(51, message.getData());
		return true;
	}

}
