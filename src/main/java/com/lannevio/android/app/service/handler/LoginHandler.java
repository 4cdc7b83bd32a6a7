/*
 * Runs as the ServiceTask for the login answer.
 */
package com.lannevio.android.app.service.handler;

import android.os.Bundle;

import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.Localizer;
import com.lannevio.android.app.util.MessageMap;

/**
 * The server's answer to the login (1,1): status "0" logs in and opens the dashboard (1); any
 * other status closes the line, shows the text of "msg" (34) and goes back to the login screen (2).
 */
public class LoginHandler extends ServiceTask {

	public LoginHandler(FxMobileTraderService service) {
		super(service);
	}

	@Override
	public void handle(MessageMap response) {
		if ("0".equals(response.get("status"))) {
			// The filter flag follows the login result: on when accepted, off when refused.
			service.app.filterEnabled = true;
			service.app.resetDefaultPage();
			service.sendMessageToUI(1, null);
		} else {
			service.app.filterEnabled = false;
			// closing is set before the line closes, so the resulting drop is not handled as a
			// lost connection.
			service.closing = true;
			service.connection.close();
			// As a failed connect: progress dismissed (21), the login screen's attempt ended (0).
			service.sendMessageToUI(FxMobileTraderService.UI_IDLE, null);
			service.sendMessageToUI(0, null);
			Bundle data = new Bundle();
			// The server's msg text is passed through Localizer with the app's locale before it is
			// shown.
			data.putString("MESSAGE", Localizer.getMessage(service.resources, response.get("msg"), service.app.locale));
			service.sendMessageToUI(34, data);
			service.sendMessageToUI(2, null);
		}
	}

	@Override
	public boolean isBlocking() {
		return false;
	}
}
