/*
 * High/low bands drawn over the chart's first panel as three lines, all from one HighLowBands2 run
 * on a symbol's prices. getPlotColor, getLineWidth and getSeriesName share one plot order: 0 is
 * the median, 1 the top and 2 the bottom. Each maps that index to a parameter name or suffix from
 * init. Indexes outside 0..2 are logged and yield 0, 0.0f or an empty string. Series names come
 * from the label of the last calculate.
 */
package app.chart;

import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;

public final class HighLowBands
extends BaseIndicator {
	@Override
	protected int getPlotColor(final int aPlot) {
		final String colorParamName;
		switch (aPlot) {
		case 0:
			colorParamName = "Median Color";
			break;
		case 1:
			colorParamName = "Top Color";
			break;
		case 2:
			colorParamName = "Bottom Color";
			break;
		default:
			Log.e("SCXHighLowBandsIndicator", "aPlot index is out of range");
			return 0;
		}
		// Colors are registered through colorParam with int defaults, so the value is read back as
		// an int.
		return (int) getParameter(colorParamName).value;
	}

	@Override
	public void init() {
		final String symbol;
		final ChartPanel panel;
		symbol = chart.getMasterSymbol();
		// The bands overlay the first entry of the chart's panel list, so that list must hold a
		// panel when init runs.
		panel = chart.getChartPanels().panels.get(0);
		description = "High/Low Bands";
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(new IndicatorParam("Symbol", symbol));
		parameters.add(new IndicatorParam("Period", 14));
		parameters.add(IndicatorParam.panelParam("Panel", panel));
		parameters.add(IndicatorParam.colorParam("Median Color", Color.RED));
		parameters.add(new IndicatorParam("Median Line Width", 2.0f));
		parameters.add(IndicatorParam.colorParam("Top Color", Color.GREEN));
		parameters.add(new IndicatorParam("Top Line Width", 2.0f));
		parameters.add(IndicatorParam.colorParam("Bottom Color", Color.BLUE));
		parameters.add(new IndicatorParam("Bottom Line Width", 2.0f));
	}

	@Override
	protected float getLineWidth(final int aPlot) {
		final String lineWidthParamName;
		switch (aPlot) {
		case 0:
			lineWidthParamName = "Median Line Width";
			break;
		case 1:
			lineWidthParamName = "Top Line Width";
			break;
		case 2:
			lineWidthParamName = "Bottom Line Width";
			break;
		default:
			Log.e("SCXHighLowBandsIndicator", "aPlot index is out of range");
			return 0.0f;
		}
		// Widths are stored as float literals, which is why the value is cast to Float; a value of
		// another type would make this cast throw.
		return (Float) getParameter(lineWidthParamName).value;
	}

	@Override
	public void calculate() {
		final String symbol;
		final int period;
		final HighLowBands2 hlb;
		period = (int) getParameter("Period").value;
		label = String.format("High/Low Bands(%d)", period);
		symbol = getParameter("Symbol").value.toString();
		// The close series only sizes the calculator and serves as the reference for
		// addResultSeries; the prices themselves come from addPriceSeries.
		final DataSeries series = chart.getSeries(symbol, OhlcField.CLOSE);
		final int n = series.size();
		hlb = new HighLowBands2(n);
		addPriceSeries(symbol, hlb);
		hlb.period = period;
		hlb.calculate();
		addResultSeries(hlb, period, series);
		attachToPanel();
	}

	@Override
	protected String getSeriesName(final int aPlot) {
		final String suffix;
		switch (aPlot) {
		case 0:
			suffix = ".Median";
			break;
		case 1:
			suffix = ".Top";
			break;
		case 2:
			suffix = ".Bottom";
			break;
		default:
			Log.e("SCXHighLowBandsIndicator", "aPlot index is out of range");
			return "";
		}
		// At the default period the names are "High/Low Bands(14).Median", "High/Low
		// Bands(14).Top" and "High/Low Bands(14).Bottom".
		return label + suffix;
	}
}
