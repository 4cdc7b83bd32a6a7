/*
 * Builds order and account requests as Bundles and sends them to the service's Messenger with a
 * reply Messenger attached, so answers come back asynchronously. Every path ends in send, which
 * wraps the code and Bundle in a Message and reports failure as false instead of throwing. Order
 * requests all use MSG_PLACE_ORDER with the same keys ("bs" side, "rr" rate, "lt" lots, "ref",
 * "oco", "profitrate", "cutrate"), differing in "order" and in which prices they fill. Market
 * prices come from a QuoteBook's getPrices, bid at index 0 and ask at 1.
 */
package com.lannevio.android.app.util;

import java.util.concurrent.atomic.AtomicInteger;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.quote.OrderEntry;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Requests from the screens to the service, and the ids that tie a request to the server's answer.
 */
public class MessageDispatcher {
	private static final AtomicInteger pidSeq = new AtomicInteger();

	/** A request id unique in this process: the account, the time and a running number. */
	public static String createPid(String accountNumber) {
		// The AtomicInteger keeps two calls in the same millisecond apart, even on different
		// threads; the counter restarts with the process, so ids are unique only per run.
		return accountNumber + "-" + System.currentTimeMillis() + "-" + pidSeq.incrementAndGet();
	}


	/** UI code of a new order (PlaceOrderProcessor). */
	public static final int MSG_PLACE_ORDER = 21;

	/** Sends the UI code with the data to the service; replies reach replyMessenger. */
	public static void sendRequest(Messenger replyMessenger, Messenger requestMessenger, int what, Bundle data) {
		send(requestMessenger, replyMessenger, what, data);
	}

	/** A market order of lot on the side ("B" at the ask, "S" at the bid) of the contract. */
	public static void sendMarketOrder(Messenger replyMessenger, Messenger requestMessenger, QuoteBook quote,
			String side, String lot) {
		double[] prices = quote.getPrices();
		Bundle data = new Bundle();
		data.putString("order", "");
		data.putString("bs", side);
		// Buying takes the ask and selling the bid, formatted with the contract's digits as the
		// minimum and maximum decimals.
		data.putString("rr", FormatUtils.format("B".equals(side) ? prices[1] : prices[0], quote.digits, quote.digits));
		data.putString("contract", quote.symbol);
		data.putInt("cs", quote.precision);
		data.putString("lt", lot);
		data.putString("ref", "-1");
		data.putString("oco", "");
		sendRequest(replyMessenger, requestMessenger, MSG_PLACE_ORDER, data);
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
		// Unlike sendMarketOrder, the rate is the raw double's text, not formatted to the
		// contract's digits; "cr" carries the same price as a number.
		data.putString("rr", String.valueOf("B".equals(side) ? prices[1] : prices[0]));
		data.putDouble("cr", "B".equals(side) ? prices[1] : prices[0]);
		data.putInt("cs", quote.precision);
		data.putString("lt", lot);
		data.putInt("l/s", -1);
		// The good-till code follows the take-profit when one is set and the stop otherwise:
		// priceB "1.2" with tifB "2" gives 2, priceB "-1" with tifS "3" gives 3, and text that is
		// no number gives 0.
		data.putInt("gt", FormatUtils.parseIntOrDefault("-1".equals(priceB) ? tifS : tifB, 0));
		data.putString("ref", "-1");
		data.putString("oco", "-1");
		data.putString("profitrate", priceB);
		data.putString("cutrate", priceS);
		data.putString("comment", comment);
		sendRequest(replyTo, target, MSG_PLACE_ORDER, data);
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
		// A type that is no number sends 0 (limit).
		data.putInt("l/s", FormatUtils.parseIntOrDefault(request.type, 0));
		data.putInt("gt", 0);
		data.putString("ref", "-1");
		data.putString("oco", "-1");
		data.putString("profitrate", "-1");
		// A stop of zero or below counts as none.
		data.putString("cutrate", request.stopPrice > 0 ? String.valueOf(request.stopPrice) : "-1");
		sendRequest(replyTo, target, MSG_PLACE_ORDER, data);
	}


	/** Sends what with data to the service; false when there is no service or the send fails. */
	public static boolean send(Messenger service, Messenger reply, int what, Bundle data) {
		if (service == null) {
			return false;
		}
		// Message.obtain reuses a pooled Message; a null data leaves it without a Bundle.
		Message msg = Message.obtain(null, what);
		if (data != null) {
			msg.setData(data);
		}
		// replyTo tells the service where to answer; a null reply still sends.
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
		// cs and cr are added only when AppContext has a quote book for the symbol; otherwise the
		// Bundle goes without them.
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
		// Closing a buy sells at the bid, and closing anything else buys at the ask, formatted
		// with the contract's digits.
		String rate = FormatUtils.formatPrice(buy ? prices[0] : prices[1], position.quote.digits, position.quote.digits);
		// The position's id goes in "ref", tying this order to the position it closes; no limit or
		// stop is attached.
		return sendOrder(service, reply, position.quote.symbol, buy ? "S" : "B", lot, rate, 1, 2,
				position.getIdString(), "-1", FormatUtils.parseIntOrDefault(slippage, 0), "-1", "-1");
	}

	/** Closes every lot of each position; false when a send fails or there is nothing to send. */
	public static boolean sendLiquidation(Messenger service, Messenger reply, ArrayList positions) {
		// An empty list sends nothing and returns false.
		boolean sent = !positions.isEmpty();
		for (Object o : positions) {
			OrderEntry position = (OrderEntry) o;
			// Lots are divided by the contract's precision in exact decimals, e.g. 250000 lots at
			// precision 100000 give "2.5".
			String lot = new BigDecimal(String.valueOf(position.lots))
					.divide(new BigDecimal(String.valueOf(position.quote.precision))).toPlainString();
			// &= does not short-circuit, so every position is still sent after a failure, and the
			// result is false if any one failed.
			sent &= send(service, reply, position, lot, String.valueOf(com.lannevio.android.app.AppConfig.pageSize));
		}
		return sent;
	}


	/** UI code of the date-range query of the history screens; Bundle keys fd, td. */
	public static final int MSG_DATE_RANGE = 27;
	/** UI code of a cash movement (deposit or withdrawal) request. */
	public static final int MSG_CASH_MOVEMENT = 25;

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
