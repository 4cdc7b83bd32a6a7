package com.lannevio.android.app.util;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.quote.QuoteBook;

/**
 * Sends the screens' requests to the service as UI codes with a Bundle; replies come back to the
 * replyTo Messenger.
 */
public class MessageDispatcher {
	/** UI code of a new order (market or pending), handled by the service's PlaceOrderProcessor. */
	public static final int PLACE_ORDER = 18;

	/** Sends code what with data to target; the service answers to replyTo. */
	public static void sendRequest(Messenger replyTo, Messenger target, int what, Bundle data) {
		if (target == null) {
			return;
		}
		Message msg = Message.obtain(null, what);
		if (data != null) {
			msg.setData(data);
		}
		msg.replyTo = replyTo;
		try {
			target.send(msg);
		} catch (RemoteException e) {
			Log.e("MessageDispatcher", "Unable to send message " + what, e);
		}
	}

	/** A market order for lot lots of the quote at its current price: ask to buy, bid to sell. */
	public static void sendMarketOrder(Messenger replyTo, Messenger target, QuoteBook quote, String side, String lot) {
		sendOrderRequest(replyTo, target, quote, side, lot, "-1", "0", "-1", "0", "");
	}

	/**
	 * A market order with an optional take-profit (priceB) and stop (priceS), "-1" when off; tifB and
	 * tifS are their good-till codes.
	 */
	public static void sendOrderRequest(Messenger replyTo, Messenger target, QuoteBook quote, String side, String lot,
			String priceB, String tifB, String priceS, String tifS, String comment) {
		double[] prices = quote.getPrices();
		Bundle data = new Bundle();
		data.putString("order", "deal");
		data.putString("contract", quote.symbol);
		data.putString("bs", side);
		data.putString("rr", String.valueOf("B".equals(side) ? prices[1] : prices[0]));
		data.putDouble("cr", "B".equals(side) ? prices[1] : prices[0]);
		data.putInt("cs", quote.precision);
		data.putString("lt", lot);
		data.putInt("l/s", -1);
		data.putInt("gt", FormatUtils.parseIntOrDefault("-1".equals(priceB) ? tifS : tifB, 0));
		data.putString("ref", "-1");
		data.putString("oco", "-1");
		data.putString("profitrate", priceB);
		data.putString("cutrate", priceS);
		data.putString("comment", comment);
		sendRequest(replyTo, target, PLACE_ORDER, data);
	}

	/** A pending order: entryPrice is its rate, type "0" limit or "1" stop, stopPrice its stop (-1 none). */
	public static void sendOrder(Messenger replyTo, Messenger target, OrderEntry request) {
		Bundle data = new Bundle();
		data.putString("order", "new");
		data.putString("contract", request.symbol);
		data.putString("bs", request.side);
		data.putString("rr", String.valueOf(request.entryPrice));
		data.putDouble("cr", request.entryPrice);
		data.putInt("cs", request.quote.precision);
		data.putString("lt", String.valueOf(request.lots));
		data.putInt("l/s", FormatUtils.parseIntOrDefault(request.type, 0));
		data.putInt("gt", 0);
		data.putString("ref", "-1");
		data.putString("oco", "-1");
		data.putString("profitrate", "-1");
		data.putString("cutrate", request.stopPrice > 0 ? String.valueOf(request.stopPrice) : "-1");
		sendRequest(replyTo, target, PLACE_ORDER, data);
	}
}
