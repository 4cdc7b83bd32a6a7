package com.lannevio.android.app.util;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * Sends the screens' requests to FxMobileTraderService: a UI code and its Bundle, with the
 * screen's reply Messenger as replyTo.
 */
public class MessageDispatcher {

	/** UI code of the date-range query of the history screens; Bundle keys fd, td. */
	public static final int MSG_DATE_RANGE = 60;
	/** UI code of a cash movement (deposit or withdrawal) request. */
	public static final int MSG_CASH_MOVEMENT = 70;

	/** Sends what with data to the service; replies come back to replyTo. */
	public static void send(Messenger service, Messenger replyTo, int what, Bundle data) {
		if (service == null) {
			return;
		}
		Message msg = Message.obtain(null, what);
		if (data != null) {
			msg.setData(data);
		}
		msg.replyTo = replyTo;
		try {
			service.send(msg);
		} catch (RemoteException e) {
			Log.e("MessageDispatcher", "Unable to send message " + what, e);
		}
	}

	/** Asks for the records between the two dates (as FormatUtils.formatDate writes them). */
	public static void sendDateRange(Messenger service, Messenger replyTo, String from, String to) {
		Bundle data = new Bundle();
		data.putString("fd", from);
		data.putString("td", to);
		send(service, replyTo, MSG_DATE_RANGE, data);
	}

	/** Asks for the account's default bank (code 71, bank info). */
	public static void sendRefresh(Messenger service, Messenger replyTo) {
		send(service, replyTo, 71, null);
	}

	/** Deposit ("1") or withdrawal ("2") of amount; margin is the phone password or null. */
	public static void sendCashMovement(Messenger service, Messenger replyTo, String amount, String password,
			String direction, String margin) {
		Bundle data = new Bundle();
		data.putString("amount", amount);
		data.putString("password", password);
		data.putString("type", direction);
		data.putString("bpass", margin);
		send(service, replyTo, MSG_CASH_MOVEMENT, data);
	}
}
