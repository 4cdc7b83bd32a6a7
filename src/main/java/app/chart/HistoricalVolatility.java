/*
 * Historical volatility over a selectable series, driven by three integers: Period, BarHistory and
 * StandardDev. calculate reads all three, shows them in the label and copies them onto a
 * HistoricalVolatility2 sized to the series. It then feeds the series in as "Source", runs the
 * calculator and attaches the result.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class HistoricalVolatility
extends BaseIndicator {
	@Override
	public void init() {
		final DataSeries series;
		description = "Historical Volatility";
		series = chart.getMasterDataSerie();
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(IndicatorParam.seriesParam("Series", series));
		parameters.add(new IndicatorParam("Period", 30));
		parameters.add(new IndicatorParam("BarHistory", 365));
		parameters.add(new IndicatorParam("StandardDev", 2));
		parameters.add(IndicatorParam.panelParam("Panel", null));
		parameters.add(IndicatorParam.colorParam("Color", Color.RED));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}

	@Override
	public void calculate() {
		final int tradingDays;
		final int barHistory;
		final int period;
		period = (int) getParameter("Period").value;
		barHistory = (int) getParameter("BarHistory").value;
		// The value of the StandardDev parameter is what goes into the calculator's tradingDays
		// field.
		tradingDays = (int) getParameter("StandardDev").value;
		// With the defaults the label is "Historical Volatility(30, 365, 2)".
		label = String.format("Historical Volatility(%d, %d, %d)", period, barHistory, tradingDays);
		final DataSeries series = (DataSeries) getParameter("Series").value;
		final int n = series.size();
		final HistoricalVolatility2 hv = new HistoricalVolatility2(n);
		feedSeries(series, hv, "Source");
		hv.period = period;
		hv.barHistory = barHistory;
		hv.tradingDays = tradingDays;
		hv.calculate();
		// Only the period, 30 by default, is passed as the count; BarHistory and StandardDev
		// affect the calculator alone.
		addResultSeries(hv, period, series);
		attachToPanel();
	}
}
