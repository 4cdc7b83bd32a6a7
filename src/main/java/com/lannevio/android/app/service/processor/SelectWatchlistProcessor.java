package com.lannevio.android.app.service.processor;

import android.os.Message;

import com.lannevio.android.app.service.FxMobileTraderService;

/**
 * Selects the news item under "key" and forwards the Bundle to the UI with code 45.
 */
public class SelectWatchlistProcessor implements MessageProcessor {

	public SelectWatchlistProcessor() {
		super();
	}

	@Override
	public boolean process(Message message, FxMobileTraderService service) {
		// A missing "key" reads as 0 and selects news item 0.
		service.session.setNewsItem(Integer.valueOf(message.getData().getInt("key")));
		service.sendMessageToUI(45, message.getData());
		return true;
	}

}
