/*
 * Bull power indicator for one symbol. calculate reads Period and MA Type and labels the line with
 * both. It then runs an ElderRayBullPower2 over the symbol's prices with those settings and
 * attaches the output to a panel, passing the period as the count.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class ElderRayBullPower
extends BaseIndicator {
	@Override
	public void init() {
		final String symbol;
		description = "Elder Ray Bull Power";
		symbol = chart.getMasterSymbol();
		parameters = new ArrayList<IndicatorParam>();
		// calculate looks parameters up by name, so listing Period and MA Type ahead of Symbol
		// here does not change what it reads.
		parameters.add(new IndicatorParam("Period", 14));
		parameters.add(IndicatorParam.intParam("MA Type", 1));
		parameters.add(new IndicatorParam("Symbol", symbol));
		parameters.add(IndicatorParam.panelParam("Panel", null));
		parameters.add(IndicatorParam.colorParam("Color", Color.RED));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}

	@Override
	public void calculate() {
		final int maType;
		final String symbol;
		final int period;
		period = (int) getParameter("Period").value;
		maType = (int) getParameter("MA Type").value;
		label = String.format("Bull Power(%d, %s)", period, maTypeName(maType));
		symbol = getParameter("Symbol").value.toString();
		final DataSeries series = chart.getSeries(symbol, OhlcField.CLOSE);
		final int n = series.size();
		final ElderRayBullPower2 erbp = new ElderRayBullPower2(n);
		addPriceSeries(symbol, erbp);
		erbp.period = period;
		// The MA type goes to the calculator as a plain int, and maTypeName turns the same value
		// into the label text.
		erbp.maType = maType;
		erbp.calculate();
		addResultSeries(erbp, period, series);
		attachToPanel();
	}
}
