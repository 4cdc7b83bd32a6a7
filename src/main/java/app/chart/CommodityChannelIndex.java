/*
 * Commodity channel index for one symbol. calculate looks up the symbol's close series, sizes a
 * CommodityChannelIndex2 to it and supplies the symbol's prices through addPriceSeries. It then
 * runs the calculator with the chosen period and attaches the output to a panel.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class CommodityChannelIndex
extends BaseIndicator {
	@Override
	public void init() {
		final String symbol;
		description = "Commodity Channel Index";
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
		label = String.format("CCI(%d)", period = (int) getParameter("Period").value);
		symbol = getParameter("Symbol").value.toString();
		final DataSeries series = chart.getSeries(symbol, OhlcField.CLOSE);
		final int n = series.size();
		final CommodityChannelIndex2 cci = new CommodityChannelIndex2(n);
		addPriceSeries(symbol, cci);
		cci.period = period;
		cci.calculate();
		// The count passed on is the period times 1.8, truncated; the default 14 gives (int) 25.2
		// = 25.
		addResultSeries(cci, (int) (period * 1.8f), series);
		attachToPanel();
	}
}
