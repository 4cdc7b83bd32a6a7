/*
 * Holds the order being entered. OrderActivity writes side, type and contract through the setters,
 * and classes in the package read the fields directly. Its only request is closePosition, which
 * goes through the service messenger given at construction or replaced after binding.
 */
package com.lannevio.android.app;

import android.os.Bundle;
import android.os.Messenger;

import com.lannevio.android.app.quote.OrderEntry;
import com.lannevio.android.app.quote.QuoteBook;
import com.lannevio.android.app.util.MessageDispatcher;

import java.util.Locale;

/**
 * The order being entered on the order screen: contract, side ("B"/"S"), type (0 limit, 1 stop)
 * and the position it closes, if any.
 */
public class OrderTicket {
	final MobileTraderApplication app;
	Messenger service;
	final Messenger reply;
	public String symbol;
	public QuoteBook quote;
	public String side = "B";
	public int type = 0;
	OrderEntry closingOrder;
	Locale language;

	OrderTicket(MobileTraderApplication app, Messenger service, Messenger reply, QuoteBook quote, String side,
			OrderEntry closingOrder) {
		this.app = app;
		this.service = service;
		this.reply = reply;
		// The locale is taken once here and is not updated afterwards.
		this.language = app.locale;
		this.closingOrder = closingOrder;
		// setQuote keeps symbol in step with quote, and a null quote leaves both null.
		setQuote(quote);
		set(side == null ? "B" : side);
	}

	void set(String side) {
		this.side = side;
	}

	void set(int type) {
		this.type = type;
	}

	void setQuote(QuoteBook quote) {
		this.quote = quote;
		this.symbol = quote == null ? null : quote.symbol;
	}

	String getBuySell() {
		return side;
	}

	OrderEntry getClosingOrder() {
		return closingOrder;
	}

	/** Opens the liquidation screen for the position (service code 15 selects it, nav 8). */
	void closePosition(String positionSide) {
		// Needs a closing position, or closingOrder.id fails; the order screen shows its liquidate
		// button only in that case.
		app.setSelectedGroup(closingOrder.id);
		Bundle data = new Bundle();
		data.putInt("ref", closingOrder.id);
		data.putString("bs", positionSide);
		MessageDispatcher.send(service, reply, 15, data);
	}
}
