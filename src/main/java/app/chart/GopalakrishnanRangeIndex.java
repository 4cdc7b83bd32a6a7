/*
 * Gopalakrishnan range index for one symbol. calculate reads the period, sizes a
 * GopalakrishnanRangeIndex2 to the symbol's close series and supplies the symbol's prices through
 * addPriceSeries. It runs the calculator and attaches its output to a panel.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class GopalakrishnanRangeIndex
extends BaseIndicator {
	@Override
	public void init() {
		final String symbol;
		description = "Gopalakrishnan Range Index";
		symbol = chart.getMasterSymbol();
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(new IndicatorParam("Symbol", symbol));
		parameters.add(new IndicatorParam("Period", 14));
		parameters.add(IndicatorParam.panelParam("Panel", null));
		parameters.add(IndicatorParam.colorParam("Color", Color.RED));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}

	@Override
	public void calculate() {
		final String symbol;
		final int period;
		final GopalakrishnanRangeIndex2 gri;
		period = (int) getParameter("Period").value;
		label = String.format("Gopalakrishnan Range Idx(%d)", period);
		symbol = getParameter("Symbol").value.toString();
		final DataSeries series = chart.getSeries(symbol, OhlcField.CLOSE);
		final int n = series.size();
		gri = new GopalakrishnanRangeIndex2(n);
		addPriceSeries(symbol, gri);
		gri.period = period;
		gri.calculate();
		// The period is passed as the count, 14 with the defaults, matching the "Gopalakrishnan
		// Range Idx(14)" label.
		addResultSeries(gri, period, series);
		attachToPanel();
	}
}
