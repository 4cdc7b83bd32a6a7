/*
 * Mutable record of an order's prices, sizes, fees and status, with extra fields for account data.
 * copy builds a new instance field by field, and clone returns that copy.
 * OrderEntry.calculateProfit reads exchangeRate from the order it holds. updateLatestTime keeps
 * the greatest time string seen.
 */
package com.lannevio.android.app.quote;

public class TradeOrder {
	public String name = null;
	public String accountNumber = null;
	public String symbol = null;
	public String currency;
	public String reference = null;
	public double openPrice = 0;
	public double closePrice = 0;
	public double commission = 0;
	public double spread = 0;
	public double swap = 0;
	public double margin = 0;
	public double profit = 0;
	public double volume = 0;
	public double stopLoss = 0;
	public double takeProfit = 0;
	public double high;
	public double low;
	public double limitPrice = -1;
	public double triggerPrice = -1;
	public double trailingStop = -1;
	public int leverage = 0;
	public int decimals = 3;
	public String remarks = null;
	public double openValue = 0;
	public double closeValue = 0;
	public double netValue = 0;
	public int orderId = 0;
	/**
	 * exchangeRate multiplies the profit in OrderEntry.calculateProfit; a value other than 1.0
	 * also changes which currency that method converts into.
	 */
	public double exchangeRate = 1.0;
	public double baseRate = 1.0;
	public double discount = 0;
	public String statusText = null;
	public String comment = "";
	public double marketPrice = 0.0;
	public double bidPrice = 0.0;
	public double askPrice = 0.0;
	public double balance = 0.0;
	public double equity = 0.0;
	public String latestTime = "";
	public double rate = 0.0;
	public double pips = 0.0;
	public String priceText = "0";
	public int quantity = 0;
	public boolean closed = false;
	public double size = 0.0;
	public int type = -1;
	public boolean pending = false;

	private Observer2 observer = null;
	public boolean active = false;
	public boolean filled = false;
	public boolean expired = false;

	public double minSize = 0.0;
	public double maxSize = 0.0;
	public double stepSize = 0.0;

	public int category = 0;
	public double upperBound = 0;
	public double lowerBound = 0;

	// Account record fields (the account is a TradeOrder too: accountNumber, remarks = group code).
	public String hierarchy, aeCode, scCode, mcu, sref, syncStatus;
	public boolean hedged, stale;
	public int net, accountType, alk, ddelay;
	public double npm, hpm, pbl, sbl, lastBalance, dayPl, fser, famAlert, famCall, famCut, mll, mliu, cr,
			balin, abalin, cl, initialMargin;

	public TradeOrder() {
		this(null);
	}

	public TradeOrder(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public TradeOrder copy() {
		// Starts from the no-argument constructor, so fields not copied below keep their defaults.
		// These include baseRate, the market, bid and ask prices, balance, equity, latestTime,
		// rate, pips, priceText, the bounds, observer and the account fields. Strings are shared
		// references.
		TradeOrder order = new TradeOrder();
		order.symbol = this.symbol;
		order.name = this.name;
		order.accountNumber = this.accountNumber;
		order.reference = this.reference;
		order.openPrice = this.openPrice;
		order.closePrice = this.closePrice;
		order.commission = this.commission;
		order.spread = this.spread;
		order.swap = this.swap;
		order.margin = this.margin;
		order.profit = this.profit;
		order.volume = this.volume;
		order.stopLoss = this.stopLoss;
		order.takeProfit = this.takeProfit;
		order.type = this.type;
		order.quantity = this.quantity;
		order.currency = this.currency;
		order.high = this.high;
		order.low = this.low;
		order.limitPrice = this.limitPrice;
		order.triggerPrice = this.triggerPrice;
		order.trailingStop = this.trailingStop;
		order.leverage = this.leverage;
		order.decimals = this.decimals;
		order.pending = this.pending;
		order.remarks = this.remarks;
		order.openValue = this.openValue;
		order.closeValue = this.closeValue;
		order.netValue = this.netValue;
		order.orderId = this.orderId;
		order.exchangeRate = this.exchangeRate;
		order.discount = this.discount;
		order.statusText = this.statusText;
		order.comment = this.comment;
		order.active = this.active;
		order.filled = this.filled;
		order.expired = this.expired;
		order.size = this.size;
		order.closed = this.closed;
		order.minSize = this.minSize;
		order.maxSize = this.maxSize;
		order.stepSize = this.stepSize;	
		order.category = this.category;
		return order;
	}

	public void updateLatestTime(String time) {
		// Keeps the larger string by String.compareTo, which follows time order only when all
		// times use the same fixed-width format, e.g. "09:05" before "10:00". A null current value
		// accepts any time, while a null argument throws once a time is stored.
		if (latestTime == null || latestTime.compareTo(time) < 0) {
			latestTime = time;
		}
	}

	public double getTotal() {
		// Sums spread, closePrice and commission only; swap and discount are not included.
		return spread + closePrice + commission;
	}

	/**
	 * Only the string fields are nulled; numbers and flags keep their values. comment and
	 * priceText become null rather than their "" and "0" defaults.
	 */
	public void clearFields() {
		symbol = null;
		name = null;
		accountNumber = null;
		reference = null;
		currency = null;
		remarks = null;
		statusText = null;
		comment = null;
		priceText = null;
	}

	public Object clone() {
		// Delegates to copy instead of Object.clone, so the same field subset is carried over.
		return copy();
	}
}
