package com.lannevio.android.app.util;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.lannevio.android.app.quote.OrderEntry;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Sends UI codes with their Bundle to the service's Messenger, replies going to the screen's.
 */
public class MessageDispatcher {

	/** UI code of an order request (PlaceOrderProcessor): a pending order, or a closing one when "ref" is not "-1". */
	public static final int MSG_PLACE_ORDER = 21;

	/** Sends what with data to the service; false when there is no service or the send fails. */
	public static boolean send(Messenger service, Messenger reply, int what, Bundle data) {
		if (service == null) {
			return false;
		}
		Message msg = Message.obtain(null, what);
		if (data != null) {
			msg.setData(data);
		}
		msg.replyTo = reply;
		try {
			service.send(msg);
			return true;
		} catch (RemoteException e) {
			Log.e("MessageDispatcher", "Unable to send message " + what, e);
			return false;
		}
	}

	public static boolean sendMessage(Messenger service, Messenger reply, int what, Bundle data) {
		return send(service, reply, what, data);
	}

	/**
	 * Pending limit (type 0) or stop (1) order: lot and rate as typed, expiry the good-till code,
	 * closeRef the position closed ("-1" for none), oco the linked order ("-1"), limit and stop the
	 * attached prices ("-1" for none).
	 */
	public static boolean sendOrder(Messenger service, Messenger reply, String symbol, String bs, String lot,
			String rate, int expiry, int type, String closeRef, String oco, int trail, String limit, String stop) {
		Bundle data = new Bundle();
		data.putString("order", "new");
		data.putString("contract", symbol);
		data.putString("bs", bs);
		data.putString("lt", lot);
		data.putString("rr", rate);
		data.putInt("gt", expiry);
		data.putInt("l/s", type);
		data.putString("ref", closeRef);
		data.putString("oco", oco);
		data.putInt("trail", trail);
		data.putString("profitrate", limit);
		data.putString("cutrate", stop);
		com.lannevio.android.app.quote.QuoteBook quote = com.lannevio.android.app.data.AppContext.getInstance().getQuoteBook(symbol);
		if (quote != null) {
			data.putInt("cs", quote.precision);
			data.putDouble("cr", "B".equals(bs) ? quote.getPrices()[1] : quote.getPrices()[0]);
		}
		return send(service, reply, MSG_PLACE_ORDER, data);
	}

	/**
	 * Closes lot lots of the position at the market: the opposite side at the closing rate, with
	 * the slippage in points as the trail.
	 */
	public static boolean send(Messenger service, Messenger reply, OrderEntry position, String lot, String slippage) {
		double[] prices = position.quote.getPrices();
		boolean buy = "B".equals(position.closeTime);
		String rate = FormatUtils.formatPrice(buy ? prices[0] : prices[1], position.quote.digits, position.quote.digits);
		return sendOrder(service, reply, position.quote.symbol, buy ? "S" : "B", lot, rate, 1, 2,
				position.getIdString(), "-1", FormatUtils.parseIntOrDefault(slippage, 0), "-1", "-1");
	}

	/** Closes every lot of each position; false when a send fails or there is nothing to send. */
	public static boolean sendLiquidation(Messenger service, Messenger reply, ArrayList positions) {
		boolean sent = !positions.isEmpty();
		for (Object o : positions) {
			OrderEntry position = (OrderEntry) o;
			String lot = new BigDecimal(String.valueOf(position.lots))
					.divide(new BigDecimal(String.valueOf(position.quote.precision))).toPlainString();
			sent &= send(service, reply, position, lot, String.valueOf(com.lannevio.android.app.AppConfig.pageSize));
		}
		return sent;
	}
}
