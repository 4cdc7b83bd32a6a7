/*
 * Draws a high band and a low band over the chart's first panel, both from one FractalChaosBands2
 * run on a symbol's prices. getPlotColor, getLineWidth and getSeriesName all treat plot 0 as the
 * high band and plot 1 as the low band, reading the parameter names set in init. Any other index
 * is logged and yields 0, 0.0f or an empty string. Series names reuse the label from the last
 * calculate.
 */
package app.chart;

import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;

public final class FractalChaosBands
extends BaseIndicator {
	@Override
	protected int getPlotColor(final int aPlot) {
		final String colorParamName;
		switch (aPlot) {
		case 0:
			colorParamName = "High Color";
			break;
		case 1:
			colorParamName = "Low Color";
			break;
		default:
			Log.e("SCXFractalChaosBandsIndicator", "aPlot index is out of range");
			return 0;
		}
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
		description = "Fractal Chaos Bands";
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(new IndicatorParam("Symbol", symbol));
		parameters.add(new IndicatorParam("Period", 14));
		parameters.add(IndicatorParam.panelParam("Panel", panel));
		parameters.add(IndicatorParam.colorParam("High Color", Color.RED));
		parameters.add(new IndicatorParam("High Line Width", 1.0f));
		parameters.add(IndicatorParam.colorParam("Low Color", Color.GREEN));
		parameters.add(new IndicatorParam("Low Line Width", 1.0f));
	}

	@Override
	protected float getLineWidth(final int aPlot) {
		final String lineWidthParamName;
		switch (aPlot) {
		case 0:
			lineWidthParamName = "High Line Width";
			break;
		case 1:
			lineWidthParamName = "Low Line Width";
			break;
		default:
			Log.e("SCXFractalChaosBandsIndicator", "aPlot index is out of range");
			return 0.0f;
		}
		// Widths are stored as float literals, which is why the value is cast to Float.
		return (Float) getParameter(lineWidthParamName).value;
	}

	@Override
	public void calculate() {
		final String symbol;
		final int period;
		final FractalChaosBands2 fcb;
		period = (int) getParameter("Period").value;
		label = String.format("Fractal Chaos Band(%d)", period);
		symbol = getParameter("Symbol").value.toString();
		// The close series only supplies the length and the reference for addResultSeries; the
		// prices come through addPriceSeries.
		final DataSeries series = chart.getSeries(symbol, OhlcField.CLOSE);
		final int n = series.size();
		fcb = new FractalChaosBands2(n);
		addPriceSeries(symbol, fcb);
		fcb.period = period;
		fcb.calculate();
		addResultSeries(fcb, period, series);
		attachToPanel();
	}

	@Override
	protected String getSeriesName(final int aPlot) {
		final String suffix;
		switch (aPlot) {
		case 0:
			suffix = ".High";
			break;
		case 1:
			suffix = ".Low";
			break;
		default:
			Log.e("SCXFractalChaosBandsIndicator", "aPlot index is out of range");
			return "";
		}
		// At the default period the names are "Fractal Chaos Band(14).High" and "Fractal Chaos
		// Band(14).Low".
		return label + suffix;
	}
}
