/*
 * Chart indicator over a selectable data series. init registers the default parameters. calculate
 * reads them back by those same names, sizes a ChandeMomentumOscillator2 to the series and feeds
 * the series in as "Source". It then sets the period, runs the calculator and attaches the result
 * to a panel.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class ChandeMomentumOscillator
extends BaseIndicator {
	@Override
	public void init() {
		final DataSeries series;
		description = "Chande Momentum Oscillator";
		series = chart.getMasterDataSerie();
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(IndicatorParam.seriesParam("Series", series));
		parameters.add(new IndicatorParam("Period", 9));
		parameters.add(IndicatorParam.panelParam("Panel", null));
		parameters.add(IndicatorParam.colorParam("Color", Color.RED));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}

	@Override
	public void calculate() {
		final int period;
		// The assignment inside format captures the period and builds the label in one step; the
		// default 9 gives "Chande Momentum Osc(9)".
		label = String.format("Chande Momentum Osc(%d)", period = (int) getParameter("Period").value);
		final DataSeries inputSeries = (DataSeries) getParameter("Series").value;
		final int n = inputSeries.size();
		final ChandeMomentumOscillator2 cmo = new ChandeMomentumOscillator2(n);
		feedSeries(inputSeries, cmo, "Source");
		cmo.period = period;
		cmo.calculate();
		addResultSeries(cmo, period, inputSeries);
		attachToPanel();
	}
}
