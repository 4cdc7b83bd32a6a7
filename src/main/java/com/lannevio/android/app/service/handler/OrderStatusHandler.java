/*
 * Marks the notification stored under the message's "pid" with code 917, localized texts 917 and
 * 919, extra id 917 and the current time, then hands it back to the service and sends code 0 to
 * the UI.
 */
package com.lannevio.android.app.service.handler;

import com.lannevio.android.app.quote.Notification;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.Localizer;
import com.lannevio.android.app.util.MessageMap;

import java.util.Calendar;

public class OrderStatusHandler extends ServiceTask {

	public OrderStatusHandler(FxMobileTraderService service) {
		super(service);
	}

	@Override
	public void handle(MessageMap map) {
	
		String pid = map.get("pid");
				
		Notification entry = this.service.session.store.getNotification(pid);				
		entry.errorCode = "917";
		entry.source = Localizer.getText(service.context, "917", service.session.locale);
		entry.extraId = 917;
		entry.text = Localizer.getText(service.context, "919", service.session.locale);
		entry.updatedAt = Calendar.getInstance().getTime();
		
		this.service.updateNotification(entry);
				
		this.service.sendMessageToUI(0, null);
	}
	
	@Override
	public boolean isBlocking() {
		// Returning false tells the task runner that this task does not block.
		return false;
	}
}
