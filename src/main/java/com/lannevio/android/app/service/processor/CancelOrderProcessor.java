/*
 * Sends a cancel request for the order number in the message Bundle. First it registers a
 * Notification under a new pid, and the request carries that same pid. The account number,
 * remarks, login name and password come from the session. The symbol, side, amount and quote come
 * from the stored order. An exception inside the try is logged and gives false.
 */
package com.lannevio.android.app.service.processor;

import android.os.Message;
import android.util.Log;

import com.lannevio.android.app.quote.BaseEntry;
import com.lannevio.android.app.quote.Notification;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.Localizer;
import com.lannevio.android.app.util.MessageDispatcher;
import com.lannevio.android.app.util.MessageMap;

public class CancelOrderProcessor implements MessageProcessor {

	private final String tag = this.getClass().getSimpleName();

	@Override
	public boolean process(Message message, FxMobileTraderService service) {

		// A Bundle without "orderno" reads as 0, so order 0 is looked up.
		int orderNo = message.getData().getInt("orderno");
		// An unknown order number leaves be null; reading be.quote below then fails and the
		// method returns false.
		BaseEntry be = service.session.store.getOrder(orderNo);
		
		// The pid is made before the try, so an exception here reaches the caller instead of
		// returning false.
		String pid = MessageDispatcher.createPid(service.session.store.getAccount().accountNumber);

		boolean result = true;
		
		try {
			
			MessageMap map = MessageMap.create(2, 73);
			map.put("gc", service.session.store.getAccount().remarks);
			map.put("ac", service.session.store.getAccount().accountNumber);
			map.put("accountID", service.session.store.getAccount().accountNumber);
			map.put("order", "cancel");
			map.put("orderno", String.valueOf(orderNo));
			map.put("reply", "accept");
			map.put("type", "1");
			map.put("otype", "0");
			map.put("override", "1");
			map.put("orid", service.session.loginName);
			map.put("orpwd", service.session.password);
			map.put("direct", "n");
			map.put("autodeal", "1");
			map.put("role", "2");
			map.put("liqmethod", "-1");
			map.put("liqref", "");
			map.put("comment", "");
			map.put("ocoref", "-1");
			map.put("liqrate", "");
			map.put("pid", pid);
			
			// register the pending cancel under the same pid before the request goes out
			Notification entry = new Notification(pid, "", be.quote.symbol, service.session.store.getAccount().accountNumber, be.side, Double.valueOf(be.amount).doubleValue(),
					0, Localizer.getText(service.context, "917", service.session.locale), 923, 923,
					1, -1.0,be.quote);
			
			entry.errorCode = "917";
			
			// The notification is added before sending, so it stays registered even if send throws
			// and false is returned.
			service.addNotification(entry);
			
			service.connection.send(map.encode(true));
		}
		
		catch (Exception e) {
			Log.e(tag, "Exception in processMessage", e.fillInStackTrace());
			result = false;
		}
		
		return result;
	}
}
