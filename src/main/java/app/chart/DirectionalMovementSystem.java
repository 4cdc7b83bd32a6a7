/*
 * Indicator drawing three lines, ADX, DI+ and DI-, all from one DirectionalMovementSystem2 run on
 * a symbol's prices. getPlotColor, getLineWidth and getSeriesName share one plot order: 0 is ADX,
 * 1 is DI+ and 2 is DI-. Each maps that index to a parameter name or suffix that init registers.
 * An index outside 0..2 is logged and yields 0, 0.0f or an empty string. Series names are built
 * from the label that calculate sets, so they reflect the last calculate call.
 */
package app.chart;

import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;

public final class DirectionalMovementSystem
extends BaseIndicator {
	@Override
	protected int getPlotColor(final int aPlot) {
		final String colorParamName;
		switch (aPlot) {
		case 0:
			colorParamName = "ADX Color";
			break;
		case 1:
			colorParamName = "DI+ Color";
			break;
		case 2:
			colorParamName = "DI- Color";
			break;
		default:
			Log.e("SCXDirectionalMovementSystemIndicator", "aPlot index is out of range");
			return 0;
		}
		// The color parameters are created by colorParam with int defaults, so the value is read
		// back as an int.
		return (int) getParameter(colorParamName).value;
	}

	@Override
	public void init() {
		final String symbol;
		symbol = chart.getMasterSymbol();
		description = "Directional Movement System";
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(new IndicatorParam("Symbol", symbol));
		parameters.add(new IndicatorParam("Period", 14));
		parameters.add(IndicatorParam.panelParam("Panel", null));
		parameters.add(IndicatorParam.colorParam("ADX Color", Color.RED));
		parameters.add(new IndicatorParam("ADX Line Width", 1.0f));
		parameters.add(IndicatorParam.colorParam("DI+ Color", Color.GREEN));
		parameters.add(new IndicatorParam("DI+ Line Width", 1.0f));
		parameters.add(IndicatorParam.colorParam("DI- Color", Color.BLUE));
		parameters.add(new IndicatorParam("DI- Line Width", 1.0f));
	}

	@Override
	protected float getLineWidth(final int aPlot) {
		final String lineWidthParamName;
		switch (aPlot) {
		case 0:
			lineWidthParamName = "ADX Line Width";
			break;
		case 1:
			lineWidthParamName = "DI+ Line Width";
			break;
		case 2:
			lineWidthParamName = "DI- Line Width";
			break;
		default:
			Log.e("SCXDirectionalMovementSystemIndicator", "aPlot index is out of range");
			return 0.0f;
		}
		// Widths are stored as float literals, which is why the value is cast to Float; a width
		// parameter holding another type would make this cast throw.
		return (Float) getParameter(lineWidthParamName).value;
	}

	@Override
	public void calculate() {
		final String symbol;
		final int period;
		final DirectionalMovementSystem2 dms;
		period = (int) getParameter("Period").value;
		label = String.format("Dir Mov Sys(%d)", period);
		symbol = getParameter("Symbol").value.toString();
		// The close series is fetched only for its length and as the reference given to
		// addResultSeries; the calculator gets its input from addPriceSeries.
		final DataSeries series = chart.getSeries(symbol, OhlcField.CLOSE);
		final int n = series.size();
		dms = new DirectionalMovementSystem2(n);
		addPriceSeries(symbol, dms);
		dms.period = period;
		dms.calculate();
		addResultSeries(dms, period, series);
		attachToPanel();
	}

	@Override
	protected String getSeriesName(final int aPlot) {
		final String suffix;
		switch (aPlot) {
		case 0:
			suffix = ".ADX";
			break;
		case 1:
			suffix = ".DI+";
			break;
		case 2:
			suffix = ".DI-";
			break;
		default:
			Log.e("SCXDirectionalMovementSystemIndicator", "aPlot index is out of range");
			return "";
		}
		// With the default period the names are "Dir Mov Sys(14).ADX", "Dir Mov Sys(14).DI+" and
		// "Dir Mov Sys(14).DI-".
		return label + suffix;
	}
}
