package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

/**
 * Selects the news content under "key" and forwards the Bundle to the UI.
 */
public class SelectAlertProcessor implements MessageProcessor {

	public SelectAlertProcessor() {
		super();
	}

	@Override
	public boolean process(Message message, FxMobileTraderService service) {
		// A missing "key" reads as 0 and selects news content 0.
		service.session.setNewsContent(Integer.valueOf(message.getData().getInt("key")));
		service.sendMessageToUI(43, message.getData());
		return true;
	}

}
