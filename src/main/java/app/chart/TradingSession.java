/*
 * An observable instrument holding the server's contract fields and a map from timeframe code to
 * Granularity that fills on demand. Callers mark it changed through the public setChanged and then
 * notify its observers.
 */
package app.chart;

import java.util.HashMap;
import java.util.Observable;

/**
 * One instrument the history server offers, with its bars per timeframe code.
 */
public final class TradingSession extends Observable {

	public final String symbol;

	/** Decimal places of the prices: bar values arrive multiplied by 10^weight. */
	public int weight;

	public int tickType;

	public int icHigh;

	public int icLow;

	public int tickVal;

	public int contractVal;

	public boolean dom;

	public int timeFrame;

	public boolean enabled;

	/** Timeframe code to the initial bar count the server announced. */
	public HashMap intervals = new HashMap();

	public int index;

	public Layout mode;

	/**
	 * Used only inside the synchronized getGranularity, so the lookup and the insert cannot
	 * interleave.
	 */
	private final HashMap granularities = new HashMap();

	public TradingSession(String symbol, int weight, int tickType, int icHigh, int icLow, int tickVal,
			int contractVal, boolean dom, int timeFrame) {
		this.symbol = symbol;
		this.weight = weight;
		this.tickType = tickType;
		this.icHigh = icHigh;
		this.icLow = icLow;
		this.tickVal = tickVal;
		this.contractVal = contractVal;
		this.dom = dom;
		this.timeFrame = timeFrame;
	}

	/** The bars at a timeframe code, created empty on first use. */
	public synchronized Granularity getGranularity(int code) {
		// The int code is boxed to an Integer key.
		Granularity granularity = (Granularity) granularities.get(code);
		if (granularity == null) {
			granularity = new Granularity(code);
			granularities.put(code, granularity);
		}
		return granularity;
	}

	@Override
	public synchronized void setChanged() {
		super.setChanged();
	}
}
