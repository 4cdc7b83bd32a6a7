/*
 * Indicator labelled "High - Low", with no period parameter. calculate sizes a MidPoint calculator
 * to the symbol's close series and feeds it the symbol's prices. It runs the calculator without
 * setting any field on it and attaches the output with a count of 0.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class HighMinusLow
extends BaseIndicator {
	@Override
	public void init() {
		final String symbol;
		description = "High Minus Low";
		symbol = chart.getMasterSymbol();
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(new IndicatorParam("Symbol", symbol));
		parameters.add(IndicatorParam.panelParam("Panel", null));
		parameters.add(IndicatorParam.colorParam("Color", Color.RED));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}

	@Override
	public void calculate() {
		final String symbol;
		symbol = getParameter("Symbol").value.toString();
		label = "High - Low";
		final DataSeries series = chart.getSeries(symbol, OhlcField.CLOSE);
		final int n = series.size();
		final MidPoint hml = new MidPoint(n);
		addPriceSeries(symbol, hml);
		hml.calculate();
		addResultSeries(hml, 0, series);
		attachToPanel();
	}
}
