/*
 * Holds one position's display values under a key made of two parts joined by a pipe, and
 * recomputes profit from the text prices.
 */
package com.lannevio.android.app.quote;

public class PositionSummary {
	public String keyPartA;
	public String keyPartB;
	public String tradeDate;
	public String symbol;
	public String entryPrice;
	public String exitPrice;
	public String entryTime;
	public String exitTime;
	public double profitLoss;
	public double openRate;
	public double lots;
	public double grossProfit;
	public double netProfit;
	public double swapFee;
	public double marginUsed;
	public String statusLabel;
	public String side;
	/** Rate the position was valued at, as text with the market's digits. */
	public String refRate;
	public QuoteBook quote;
	
	public PositionSummary(String keyA, String keyB) {
		keyPartA = keyA;
		keyPartB = keyB;
	}
	
	/**
	 * For example, parts "A1" and "B2" give "A1|B2"; a null part appears as "null".
	 */
	public String getKey() {
		StringBuilder builder = new StringBuilder();
		builder.append(keyPartA).append("|").append(keyPartB);
		return builder.toString();
	}

	/**
	 * Both price strings are parsed, so a null or non-numeric price throws. The result is
	 * (exitPrice − entryPrice) × lots, e.g. (1.2050 − 1.2000) × 2 = 0.0100.
	 */
	public double getProfit() {
		double openPrice = Double.parseDouble(this.exitPrice); 
		double closePrice = Double.parseDouble(this.entryPrice); 
		double diff = openPrice - closePrice;
		double profit = diff * this.lots;
		return profit;
	}

	public void reset() {
	}
}
