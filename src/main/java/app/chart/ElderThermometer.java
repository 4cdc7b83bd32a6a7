/*
 * Elder thermometer for one symbol, with no period the user can set. calculate sizes an
 * ElderThermometer2 to the symbol's close series and feeds it the symbol's prices. It runs the
 * calculator on its own settings and attaches the result.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class ElderThermometer
extends BaseIndicator {
	@Override
	public void init() {
		final String symbol;
		description = "Elder Thermometer";
		symbol = chart.getMasterSymbol();
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(new IndicatorParam("Symbol", symbol));
		parameters.add(IndicatorParam.panelParam("Panel", null));
		parameters.add(IndicatorParam.colorParam("Color", Color.RED));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}

	@Override
	public void calculate() {
		// The fixed 7 goes only to addResultSeries as the count; the calculator itself is never
		// given it.
		final int EMA_LENGTH = 7;
		final String symbol;
		label = "Elder Thermometer";
		symbol = getParameter("Symbol").value.toString();
		final DataSeries series = chart.getSeries(symbol, OhlcField.CLOSE);
		final int n = series.size();
		final ElderThermometer2 et = new ElderThermometer2(n);
		addPriceSeries(symbol, et);
		et.calculate();
		addResultSeries(et, EMA_LENGTH, series);
		attachToPanel();
	}
}
