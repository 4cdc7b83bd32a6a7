/*
 * Represents one order line tied to a QuoteBook and a TradeOrder, and values its profit from live
 * quote prices. calculateProfit reads the book's adjusted prices and looks up a conversion pair
 * among the application's quotes through fillRate. It writes the result into value and also stores
 * the price it used into margin. quote and order must both be set before calculateProfit, since
 * both are dereferenced without checks.
 */
package com.lannevio.android.app.quote;

import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.data.AppContext;
import com.lannevio.android.app.util.FormatUtils;

import java.util.HashMap;
import java.util.Set;

public class OrderEntry {
	public int id = 0;
	public String ticket = null;
	public Integer boxedId = null;
	public String symbol = null;
	public String side = null;
	public String type = null;
	public String openTime = null;
	public String closeTime = null;
	public double lots = 0;
	public double entryPrice = 0;
	public double stopPrice = -1;
	public String comment = "";
	public double profit = 0;
	public String statusText = null;
	public double value = -1;
	public double swap = 0;
	public double rateBase = 0;

	public double commission = 0;
	public double spread = 0;
	public double margin = 0;
	public int leverage = 0;
	public double rate = 1.0;

	public QuoteBook quote = null;
	public String exitPrice = null;
	public String exitTime = null;
	public String ratio = "1.0000";
	public double maxProfit = 0.0;
	public double maxLoss = 0.0;
	public String remark = "";

	public boolean isClosed = false;
	public double balance = 0.0;

	public TradeOrder order;

	public OrderEntry() {
		this(0);
	}

	public OrderEntry(int id) {
		this.id = id;
		// boxedId mirrors id as an Integer; assigning id later does not update it.
		this.boxedId = new Integer(id);
	}

	// rates[0] is 1 when the pair is quoted the other way round, rates[1] is the mid price
	private void fillRate(String currentSym, String asSym, double[] rates) {
		// The defaults {0, 1} stand when no quote matches: no inversion and a rate of 1, so
		// amounts pass through unchanged.
		rates[0] = 0;
		rates[1] = 1;
		HashMap<String, QuoteBook> quotes = AppContext.getInstance().getQuotes();
		Set<String> keys = quotes.keySet();
		// The first quote matching the pair in either direction wins. The rate is the mid of its
		// adjusted prices rounded to its digits; for example, prices 1.1000 and 1.1002 at 4 digits
		// give 1.1001.
		for (String key : keys) {
			QuoteBook quote = quotes.get(key);
			if (currentSym.equals(quote.fromCurrency)
					&& asSym.equals(quote.toCurrency)) {
				rates[0] = 0;
				rates[1] = FormatUtils.round(
						(quote.prices[0] + quote.prices[1]) / 2,
						quote.digits, quote.digits);
				break;
			} else if (asSym.equals(quote.fromCurrency)
					&& currentSym.equals(quote.toCurrency)) {
				rates[0] = 1;
				rates[1] = FormatUtils.round(
						(quote.prices[0] + quote.prices[1]) / 2,
						quote.digits, quote.digits);
				break;
			}
		}
	}

	public String getIdString() {
		// A ticket, when set, takes precedence over the numeric id.
		return ((this.ticket == null) ? String.valueOf(this.id) : this.ticket);
	}

	public void setQuote(QuoteBook quote) {
		this.quote = quote;
	}

	public void clearFields() {
		this.symbol = null;
		this.side = null;
		this.openTime = null;
		this.closeTime = null;
		this.exitPrice = null;
		this.exitTime = null;
		this.ratio = null;
		this.statusText = null;
		this.remark = null;
	}

	public double calculateProfit() {
		boolean isCloseOrder = this.isClosed;

		double[] quotes = this.quote.getPrices();
		boolean isConvert = false;
		double valueBase = this.quote.maxSpread;
		double conversionPrice = this.order.exchangeRate;

		String currency;
		if (conversionPrice != 1.0) {
			currency = "USD";
		} else {
			currency = this.exitTime;
		}

		if (!currency.equals(this.quote.toCurrency)) {
			double[] values = new double[2];
			fillRate(this.quote.toCurrency, currency, values);
			// values[0] is only ever 0 or 1, so the 0.01 test just reads the inversion flag set by
			// fillRate.
			if (Math.abs(values[0]) < 0.01) {
				isConvert = false;
			} else {
				isConvert = true;
			}
			valueBase = values[1];
		}

		double priceDiff;
		// A closed entry is valued at the bid, prices[0], minus the entry price; an open one at
		// the entry price minus the ask, prices[1]. In both cases a stopPrice other than -1
		// replaces the entry price.
		if (isCloseOrder) {
			this.margin = quotes[0];
			priceDiff = this.margin
					- (this.stopPrice == -1 ? this.entryPrice : this.stopPrice);
		} else {
	    	this.margin = quotes[1];
			priceDiff = ((this.stopPrice == -1) ? this.entryPrice
					: this.stopPrice)
					- this.margin;
		}

		// An inverted pair divides by the rate and a direct one multiplies. For example, entry
		// 1.2000, ask 1.1990, 10000 lots, rate 1 and exchange rates of 1 give priceDiff 0.0010 and
		// a value of 10.00.
		double diff = isConvert ? priceDiff * this.lots * 1 / valueBase : priceDiff
				* this.lots * valueBase;

		// Price mode "D" divides by the application exchange rate and every other mode multiplies;
		// the result is rounded to two decimals.
		if (MobileTraderApplication.priceMode.equals("D")) {
			this.value = FormatUtils.round(diff * conversionPrice
					/ MobileTraderApplication.exchangeRate, 2, 2);
		} else {
			this.value = FormatUtils.round(diff * conversionPrice
					* MobileTraderApplication.exchangeRate, 2, 2);
		}
		return this.value;
	}
}
