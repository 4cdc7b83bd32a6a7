/*
 * Turns one alert message into a localized text line, appends it to the client state as a sequence
 * with id -1 and notifies listeners with code 0.
 */
package com.lannevio.android.app.service.handler;

import com.lannevio.android.app.quote.Sequence;
import com.lannevio.android.app.util.Localizer;
import com.lannevio.android.app.util.MessageMap;
import com.lannevio.android.app.service.FxMobileTraderService;

@Deprecated
public class AlertHandler extends ServiceTask {

	@Deprecated
	public AlertHandler(FxMobileTraderService service) {
		super(service);
	}

	@Override
	public boolean isBlocking() { return false; }
	
	@Override
	public void handle(MessageMap message){
		String amt = message.get("amt");
		boolean negative = amt.startsWith("-");
		String errorMsg = message.get("msg");
		// Status "0" uses text "998" for a negative amount (a leading "-") or "997" otherwise,
		// with "@@1" replaced by the amount; any other status uses "1000" or "999" followed by the
		// "msg" field in double quotes.
		String messageText = "0".equals(message.get("status"))?
				(negative ? Localizer.getText(service.context, "998", service.state.locale) :  Localizer.getText(service.context, "997", service.state.locale))
				.replaceAll("@@1", amt) :
				(negative?Localizer.getText(service.context, "1000", service.state.locale)+
						"\""+errorMsg+"\"":Localizer.getText(service.context, "999", service.state.locale)+
						"\""+errorMsg+"\"");
		service.state.clientState.addSequence(new Sequence(-1, messageText));
		
		service.notifyListeners(0, null);
	}
}
