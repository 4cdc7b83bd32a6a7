/*
 * Indicator with no period parameter. calculate sizes a Momentum calculator to the selected series
 * and feeds that series in as "Source". It runs the calculator without setting any field on it and
 * attaches the output with a count of 0.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class CoppockCurve
extends BaseIndicator {
	@Override
	public void init() {
		final DataSeries series;
		description = "Coppock Curve";
		series = chart.getMasterDataSerie();
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(IndicatorParam.seriesParam("Series", series));
		parameters.add(IndicatorParam.panelParam("Panel", null));
		parameters.add(IndicatorParam.colorParam("Color", Color.RED));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}

	@Override
	public void calculate() {
		label = "Coppock Curve";
		final DataSeries inputSeries = (DataSeries) getParameter("Series").value;
		final int n = inputSeries.size();
		final Momentum momentum = new Momentum(n);
		feedSeries(inputSeries, momentum, "Source");
		momentum.calculate();
		addResultSeries(momentum, 0, inputSeries);
		attachToPanel();
	}
}
