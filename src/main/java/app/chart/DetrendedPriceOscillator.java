/*
 * Detrended price oscillator over a selectable series. calculate reads Period and MA Type and
 * names the line after both. It then feeds the series to a DetrendedPriceOscillator2 of matching
 * length, runs it and attaches the result to a panel.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class DetrendedPriceOscillator
extends BaseIndicator {
	@Override
	public void init() {
		final DataSeries series;
		description = "Detrended Price Oscillator";
		series = chart.getMasterDataSerie();
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(IndicatorParam.seriesParam("Series", series));
		parameters.add(new IndicatorParam("Period", 14));
		parameters.add(IndicatorParam.intParam("MA Type", 1));
		parameters.add(IndicatorParam.panelParam("Panel", null));
		parameters.add(IndicatorParam.colorParam("Color", Color.RED));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}

	@Override
	public void calculate() {
		final int maType;
		final int period;
		period = (int) getParameter("Period").value;
		maType = (int) getParameter("MA Type").value;
		// With the default period the label begins "Det Price Osc(14, ", followed by maTypeName's
		// text for the chosen type.
		label = String.format("Det Price Osc(%d, %s)", period, maTypeName(maType));
		final DataSeries inputSeries = (DataSeries) getParameter("Series").value;
		final int n = inputSeries.size();
		final DetrendedPriceOscillator2 mom = new DetrendedPriceOscillator2(n);
		feedSeries(inputSeries, mom, "Source");
		mom.period = period;
		// The MA Type value goes into the calculator's displacement field; there is no separate
		// displacement parameter.
		mom.displacement = maType;
		mom.calculate();
		// The count passed on is twice the period, 28 for the default 14.
		addResultSeries(mom, period * 2, inputSeries);
		attachToPanel();
	}
}
