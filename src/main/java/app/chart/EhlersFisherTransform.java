/*
 * Two-line indicator with a main line and a trigger line, both computed by one
 * EhlerFisherTransform over a symbol's prices. getPlotColor, getLineWidth and getSeriesName share
 * the plot order 0 = main, 1 = trigger. Each maps that index to a parameter name or suffix
 * registered in init. Any other index is logged and yields 0, 0.0f or an empty string. Series
 * names depend on the label from the last calculate.
 */
package app.chart;

import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;

public final class EhlersFisherTransform
extends BaseIndicator {
	@Override
	protected int getPlotColor(final int aPlot) {
		final String colorParamName;
		switch (aPlot) {
		case 0:
			colorParamName = "Main Color";
			break;
		case 1:
			colorParamName = "Trigger Color";
			break;
		default:
			Log.e("SCXEhlerFisherTransformIndicator", "aPlot index is out of range");
			return 0;
		}
		return (int) getParameter(colorParamName).value;
	}

	@Override
	public void init() {
		final String symbol;
		symbol = chart.getMasterSymbol();
		description = "Ehler Fisher Transform";
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(new IndicatorParam("Symbol", symbol));
		parameters.add(new IndicatorParam("Period", 14));
		parameters.add(IndicatorParam.panelParam("Panel", null));
		parameters.add(IndicatorParam.colorParam("Main Color", Color.RED));
		parameters.add(new IndicatorParam("Main Line Width", 1.0f));
		parameters.add(IndicatorParam.colorParam("Trigger Color", Color.GREEN));
		parameters.add(new IndicatorParam("Trigger Line Width", 1.0f));
	}

	@Override
	protected float getLineWidth(final int aPlot) {
		final String lineWidthParamName;
		switch (aPlot) {
		case 0:
			lineWidthParamName = "Main Line Width";
			break;
		case 1:
			lineWidthParamName = "Trigger Line Width";
			break;
		default:
			Log.e("SCXEhlerFisherTransformIndicator", "aPlot index is out of range");
			return 0.0f;
		}
		// Widths are stored as float literals, which is why the value is cast to Float.
		return (Float) getParameter(lineWidthParamName).value;
	}

	@Override
	public void calculate() {
		final String symbol;
		final int period;
		final EhlerFisherTransform eft;
		period = (int) getParameter("Period").value;
		label = String.format("Ehler Fisher Transform(%d)", period);
		symbol = getParameter("Symbol").value.toString();
		// The close series only sizes the calculator and serves as the reference for
		// addResultSeries; the prices themselves arrive through addPriceSeries.
		final DataSeries series = chart.getSeries(symbol, OhlcField.CLOSE);
		final int n = series.size();
		eft = new EhlerFisherTransform(n);
		addPriceSeries(symbol, eft);
		eft.period = period;
		eft.calculate();
		// The count passed on is the period plus 2, so 16 for the default 14.
		addResultSeries(eft, period + 2, series);
		attachToPanel();
	}

	@Override
	protected String getSeriesName(final int aPlot) {
		final String suffix;
		switch (aPlot) {
		case 0:
			suffix = ".Main";
			break;
		case 1:
			suffix = ".Trigger";
			break;
		default:
			Log.e("SCXEhlerFisherTransformIndicator", "aPlot index is out of range");
			return "";
		}
		// For plot 1 at the default period this gives "Ehler Fisher Transform(14).Trigger".
		return label + suffix;
	}
}
