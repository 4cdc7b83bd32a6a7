/*
 * Fractal chaos oscillator for one symbol. calculate reads the period, sizes a
 * FractalChaosOscillator2 to the symbol's close series and feeds it the symbol's prices through
 * addPriceSeries. It runs the calculator and attaches the result to a panel.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class FractalChaosOscillator
extends BaseIndicator {
	@Override
	public void init() {
		final String symbol;
		description = "Fractal Chaos Oscillator";
		symbol = chart.getMasterSymbol();
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(new IndicatorParam("Symbol", symbol));
		parameters.add(new IndicatorParam("Period", 10));
		parameters.add(IndicatorParam.panelParam("Panel", null));
		parameters.add(IndicatorParam.colorParam("Color", Color.RED));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}

	@Override
	public void calculate() {
		final String symbol;
		final int period;
		final FractalChaosOscillator2 fco;
		period = (int) getParameter("Period").value;
		label = String.format("Fractal Chaos Osc(%d)", period);
		symbol = getParameter("Symbol").value.toString();
		final DataSeries series = chart.getSeries(symbol, OhlcField.CLOSE);
		final int n = series.size();
		fco = new FractalChaosOscillator2(n);
		addPriceSeries(symbol, fco);
		fco.period = period;
		fco.calculate();
		// The period is passed as the count, 10 with the defaults, and the label reads "Fractal
		// Chaos Osc(10)".
		addResultSeries(fco, period, series);
		attachToPanel();
	}
}
